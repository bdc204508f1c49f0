/*
 * Runs one update mission as a chain of callbacks sharing this object's state. executeMission
 * stores the context and sends the version request; the response is handed to the
 * RequestVersionListener on the main thread, and a non-null UIData is kept in versionBundle and
 * drives the update dialog. The dialog's commit path calls startDownload, which either reuses an
 * APK already at the path or streams it through DownloadManager; DownloadManager's callbacks
 * update the downloading dialog, the single notification and the APKDownloadListener, and success
 * builds the install intent. Setters must be called before executeMission, because each later step
 * reads the fields when it runs.
 */
package com.belroria.library.checkupdate.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.belroria.library.R;
import com.belroria.library.checkupdate.callback.APKDownloadListener;
import com.belroria.library.checkupdate.callback.CommitClickListener;
import com.belroria.library.checkupdate.callback.DialogDismissListener;
import com.belroria.library.checkupdate.callback.DownloadListener;
import com.belroria.library.checkupdate.callback.OnCancelListener;
import com.belroria.library.checkupdate.core.DownloadManager;
import com.belroria.library.checkupdate.v2.AllenVersionChecker;
import com.belroria.library.checkupdate.v2.callback.CustomDownloadingDialogListener;
import com.belroria.library.checkupdate.v2.callback.CustomVersionDialogListener;
import com.belroria.library.checkupdate.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update mission. {@link #executeMission(Context)} sends the version request; when the
 * listener answers with {@link UIData} the update dialog shows, and its commit view starts the
 * download of {@link UIData#getDownloadUrl()} into the APK path, with the downloading dialog and a
 * notification following the progress. A finished download opens the package installer.
 */
public class DownloadBuilder {

    private static final String TAG = "AllenVersionChecker";
    /**
     * Channel created lazily on Android O and later the first time a notification is built.
     */
    private static final String CHANNEL_ID = "version_check";
    /**
     * One fixed id, so each progress and final notification replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 0x7701;

    private final RequestVersionBuilder requestVersionBuilder;
    /**
     * Moves the version-response handling from OkHttp's thread to the main thread, where dialogs
     * may be created.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until the listener returns UIData; dialogs, the download URL and the default
     * notification title all read it.
     */
    private UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    /**
     * Consulted for icon, title, ticker, text and ringtone every time a notification is built.
     */
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private boolean forceRedownload;
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    /**
     * When null, startDownload falls back to the context's external cache folder.
     */
    private String downloadAPKPath;
    private APKDownloadListener apkDownloadListener;
    private OnCancelListener onCancelListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;

    /**
     * Set by executeMission; every later dialog, file, intent and notification step uses it.
     */
    private Context context;
    private Dialog versionDialog;
    /**
     * Set only when a custom downloading dialog is provided; progress updates and dismissal reach
     * it only when it is non-null.
     */
    private Dialog downloadingDialog;
    private File apkFile;

    public DownloadBuilder(RequestVersionBuilder requestVersionBuilder) {
        this.requestVersionBuilder = requestVersionBuilder;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    /**
     * True: download again even if the APK is already at the path.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    /**
     * The folder the APK is written to (default: the app's external cache folder).
     */
    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setCommitClickListener(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
        return this;
    }

    public DownloadBuilder setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
        return this;
    }

    /**
     * Starts the mission: the version request runs on OkHttp's thread, everything after it on the
     * main thread.
     */
    public void executeMission(Context context) {
        // Stored before the request is sent, because the main-thread callbacks need it to build
        // dialogs.
        this.context = context;
        final RequestVersionListener listener = requestVersionBuilder.getRequestVersionListener();
        Request request;
        try {
            // buildRequest may throw, e.g. for a bad URL; the message is reported to the listener
            // synchronously and no network call is made.
            request = requestVersionBuilder.buildRequest();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onRequestVersionFailure(e.getMessage());
            }
            return;
        }
        // Uses the shared client, so AllenVersionChecker.cancelAllMission can cancel this request.
        AllenVersionChecker.getInstance().getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onRequestVersionFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is captured before the body is closed and then used on the main
                // thread.
                final int code = response.code();
                final String result;
                try (ResponseBody body = response.body()) {
                    // The body is read here on OkHttp's thread because string() blocks; a missing
                    // body becomes an empty string.
                    result = body == null ? "" : body.string();
                }
                mainHandler.post(() -> {
                    if (listener == null) {
                        return;
                    }
                    // A non-2xx status passes the raw body text as the failure message, e.g. a 404
                    // error page.
                    if (code < 200 || code >= 300) {
                        listener.onRequestVersionFailure(result);
                        return;
                    }
                    // The builder is passed in so the listener can still configure it; returning
                    // null ends the mission without any dialog.
                    UIData uiData = listener.onRequestVersionSuccess(DownloadBuilder.this, result);
                    if (uiData != null) {
                        versionBundle = uiData;
                        showVersionDialog();
                    }
                });
            }
        });
    }

    private boolean canShowDialogs() {
        // Non-Activity contexts always pass; an Activity that is finishing blocks new dialogs.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private void showVersionDialog() {
        if (!canShowDialogs()) {
            return;
        }
        final Dialog dialog;
        // A custom dialog gets its buttons wired only if its layout uses these exact id names; a
        // name missing from resources leaves that view without a handler.
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
            View commit = findViewByName(dialog, "versionchecklib_version_dialog_commit");
            View cancel = findViewByName(dialog, "versionchecklib_version_dialog_cancel");
            if (commit != null) {
                commit.setOnClickListener(v -> {
                    // Dismissing fires the dismiss listener but not the cancel listener, so commit
                    // is never reported as a cancel.
                    dialog.dismiss();
                    onCommit();
                });
            }
            if (cancel != null) {
                // cancel() fires the cancel listener and then the dismiss listener.
                cancel.setOnClickListener(v -> dialog.cancel());
            }
        } else {
            // The negative button calls cancel rather than letting the dialog just close, so
            // onCancelListener fires for it as well as for the back key.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(versionBundle.getTitle())
                    .setMessage(versionBundle.getContent())
                    .setPositiveButton(R.string.versionchecklib_confirm, (d, which) -> onCommit())
                    .setNegativeButton(R.string.versionchecklib_cancel, (d, which) -> d.cancel())
                    .create();
        }
        dialog.setOnCancelListener(d -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
        // Fires on every close, whether by commit, cancel or back.
        dialog.setOnDismissListener(d -> {
            if (dialogDismissListener != null) {
                dialogDismissListener.dialogDismiss(d);
            }
        });
        versionDialog = dialog;
        dialog.show();
    }

    private View findViewByName(Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        // getIdentifier returns 0 when no id of that name exists in the app's resources.
        return id == 0 ? null : dialog.findViewById(id);
    }

    /**
     * The commit listener is told before the download starts.
     */
    private void onCommit() {
        if (commitClickListener != null) {
            commitClickListener.onCommitClick();
        }
        startDownload();
    }

    private void startDownload() {
        File dir = downloadAPKPath != null ? new File(downloadAPKPath) : context.getExternalCacheDir();
        // The file is named after the package, e.g. "<packageName>.apk", so every mission for the
        // app writes to the same file.
        apkFile = new File(dir, context.getPackageName() + ".apk");
        // An existing file skips the network entirely and goes straight to the success path unless
        // forceRedownload is set.
        if (!forceRedownload && apkFile.exists()) {
            onDownloadSuccess(apkFile);
            return;
        }
        // onCheckerStartDownload runs synchronously inside this call on the current thread; the
        // other callbacks arrive posted to the main thread.
        DownloadManager.download(AllenVersionChecker.getInstance().getHttpClient(),
                versionBundle.getDownloadUrl(), apkFile, new DownloadListener() {
                    @Override
                    public void onCheckerStartDownload() {
                        // Without a custom downloading dialog no progress dialog is shown at all;
                        // the custom one starts at progress 0.
                        if (showDownloadingDialog && customDownloadingDialogListener != null && canShowDialogs()) {
                            downloadingDialog = customDownloadingDialogListener
                                    .getCustomDownloadingDialog(context, 0, versionBundle);
                            downloadingDialog.show();
                        }
                        if (showNotification) {
                            // first = true lets the optional ringtone sound only for this first
                            // notification.
                            notifyProgress(0, true);
                        }
                    }

                    @Override
                    public void onCheckerDownloading(int progress) {
                        if (downloadingDialog != null && customDownloadingDialogListener != null) {
                            customDownloadingDialogListener.updateUI(downloadingDialog, progress, versionBundle);
                        }
                        if (showNotification) {
                            notifyProgress(progress, false);
                        }
                        if (apkDownloadListener != null) {
                            apkDownloadListener.onDownloading(progress);
                        }
                    }

                    @Override
                    public void onCheckerDownloadSuccess(File apk) {
                        onDownloadSuccess(apk);
                    }

                    @Override
                    public void onCheckerDownloadFail() {
                        // On failure the dialog closes and the progress notification is replaced
                        // by the failure text with no tap action.
                        dismissDownloadingDialog();
                        if (showNotification) {
                            notifyDone(context.getString(R.string.versionchecklib_download_fail), null);
                        }
                        if (apkDownloadListener != null) {
                            apkDownloadListener.onDownloadFail();
                        }
                    }
                });
    }

    /**
     * Shared by a fresh download and by reuse of an existing file, so both paths notify and open
     * the installer the same way.
     */
    private void onDownloadSuccess(File apk) {
        dismissDownloadingDialog();
        // One intent serves both the notification tap and the immediate install attempt.
        Intent install = installIntent(apk);
        if (showNotification) {
            notifyDone(context.getString(R.string.versionchecklib_download_finish), install);
        }
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadSuccess(apk);
        }
        try {
            context.startActivity(install);
        } catch (RuntimeException e) {
            // startActivity can throw, e.g. when no activity handles the intent; it is logged so
            // the mission does not crash, and the notification still offers the install.
            Log.w(TAG, "cannot open the installer for " + apk, e);
        }
    }

    private void dismissDownloadingDialog() {
        if (downloadingDialog != null && downloadingDialog.isShowing()) {
            downloadingDialog.dismiss();
        }
    }

    private Intent installIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may not be an Activity; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Notification.Builder notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                // IMPORTANCE_LOW shows the channel's notifications without sound.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.versionchecklib_download_progress),
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = notificationBuilder.getIcon();
        // An icon of 0 means none was set, so the system download icon is used; a null title falls
        // back to the version title.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
                .setContentTitle(notificationBuilder.getContentTitle() != null
                        ? notificationBuilder.getContentTitle() : versionBundle.getTitle())
                .setTicker(notificationBuilder.getTicker())
                .setOnlyAlertOnce(true);
        return builder;
    }

    private void notifyProgress(int progress, boolean first) {
        Notification.Builder builder = notification();
        String text = notificationBuilder.getContentText();
        if (text == null) {
            text = context.getString(R.string.versionchecklib_downloading);
        } else if (text.contains("%")) {
            try {
                text = String.format(text, progress);
            } catch (java.util.IllegalFormatException ignored) {
                // a plain text with a percent sign is shown as it is
            }
        }
        // Max 100 matches the percentage scale; ongoing keeps the user from swiping it away while
        // downloading.
        builder.setContentText(text).setProgress(100, progress, false).setOngoing(true);
        if (first && notificationBuilder.isRingtone()) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        notify(builder.build());
    }

    private void notifyDone(String text, Intent action) {
        // Reuses the same id, so this replaces the ongoing progress notification; it is not
        // ongoing and clears itself when tapped.
        Notification.Builder builder = notification().setContentText(text).setAutoCancel(true);
        if (action != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android M, FLAG_IMMUTABLE marks the PendingIntent as unchangeable, and
                // newer Android versions require an explicit mutability flag.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, action, flags));
        }
        notify(builder.build());
    }

    private void notify(Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case the notification is skipped.
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }
}
