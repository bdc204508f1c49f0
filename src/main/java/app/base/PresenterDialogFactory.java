/*
 * Builds a new loading dialog on the activity of the presenter's bound fragment view; if getView
 * returns null, calling getActivity throws NullPointerException.
 */
package app.base;

import android.app.Dialog;

import app.suite.common.ui.dialog.LoadingDialog;
import app.ui.dialog.DialogProvider;

public class PresenterDialogFactory implements DialogProvider {

    public final BaseFragmentPresenter presenter;
    public PresenterDialogFactory(BaseFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Dialog getDialog() {
        return new LoadingDialog(presenter.getView().getActivity());
    }
}
