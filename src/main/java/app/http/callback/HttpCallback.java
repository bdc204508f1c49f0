package app.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.belroria.httplibrary.http.exception.ApiException;

import app.platform.http.client.HttpManager;
import app.ui.dialog.DialogProvider;
import app.util2.ToastUtils;

/**
 * Receives the reply of one request, always on the main thread. onSuccess gets the raw body text
 * of any reply the server gave (the caller parses the {code,msg,data} envelope); onError gets
 * network failures and failure statuses. With showDialog the provider's loading dialog is shown
 * while the request runs; with showError the error text is shown as a toast.
 *
 * @param <T> the type the caller reads from the reply (always String here)
 */
public abstract class HttpCallback<T> {
    private static final String TAG = "HttpCallback";

    public final DialogProvider provider;
    public final boolean showDialog;
    public final boolean showError;
    private Dialog dialog;

    public HttpCallback() {
        this(null, false, false);
    }

    public HttpCallback(DialogProvider provider, boolean showDialog, boolean showError) {
        this.provider = provider;
        this.showDialog = showDialog;
        this.showError = showError;
    }

    public abstract void onSuccess(String response);

    public abstract void onError(ApiException e);

    /**
     * Runs on the main thread just before the request is sent.
     */
    public void onStart() {
        if (!showDialog || provider == null) {
            return;
        }
        try {
            if (dialog == null) {
                dialog = provider.getDialog();
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
            // The screen behind the provider is gone or not attached; go on without the dialog.
            Log.w(TAG, "loading dialog not shown", e);
            dialog = null;
        }
    }

    /**
     * Closes the loading dialog if it is showing. Safe to call more than once.
     */
    public void dismissDialog() {
        Dialog shown = dialog;
        dialog = null;
        if (shown == null) {
            return;
        }
        try {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "loading dialog not dismissed", e);
        }
    }

    /**
     * Called by the request on the main thread with the reply body.
     */
    public void dispatchSuccess(String response) {
        try {
            onSuccess(response);
        } finally {
            dismissDialog();
        }
    }

    /**
     * Called by the request on the main thread when no usable reply came.
     */
    public void dispatchError(ApiException e) {
        if (showError) {
            Context context = dialog != null ? dialog.getContext() : HttpManager.context;
            if (context != null) {
                ToastUtils.show(context, e.getMessage());
            }
        }
        try {
            onError(e);
        } finally {
            dismissDialog();
        }
    }
}
