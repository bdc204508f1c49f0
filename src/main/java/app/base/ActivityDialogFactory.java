/*
 * Supplies a loading dialog built on the holder presenter's current view; each getDialog call
 * creates a new dialog.
 */
package app.base;

import android.app.Dialog;

import app.suite.common.ui.dialog.LoadingDialog;
import app.ui.dialog.DialogProvider;

public class ActivityDialogFactory implements DialogProvider {

    public final BaseViewPresenter holder;
    public ActivityDialogFactory(BaseViewPresenter holder) {
        this.holder = holder;
    }

    @Override
    public Dialog getDialog() {
        return new LoadingDialog(holder.getView());
    }
}
