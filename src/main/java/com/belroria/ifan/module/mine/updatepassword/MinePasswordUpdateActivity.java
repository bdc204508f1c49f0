/*
 * Lets the user change their password. The form takes the old password, a new one and its
 * confirmation, and onClick checks them in turn. If all pass, it posts the old and new password as
 * JSON to the update-password endpoint; any failed check shows a toast and sends nothing. The
 * request runs through HttpRequest2 with a PasswordUpdateCallback, which holds a newly built,
 * bound PasswordPresenter and an ActivityDialogFactory over it and handles the reply.
 */
package com.belroria.ifan.module.mine.updatepassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import app.http.request.HttpRequest2;
import mine.updatepassword.PasswordActivityHolder;
import mine.updatepassword.PasswordPresenter;
import mine.updatepassword.PasswordPresenterHolder;
import mine.updatepassword.PasswordUpdateCallback;
import app.base.BaseViewPresenter;
import app.base.ActivityDialogFactory;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.UpdatePasswordBean;

public class MinePasswordUpdateActivity extends BaseView implements View.OnClickListener {

    public Button saveButton;

    public EditText oldPasswordEdit;

    public EditText newPasswordEdit;

    public EditText confirmPasswordEdit;

    /**
     * Nothing to load; the form starts empty.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvent() {

        saveButton.setOnClickListener(this);
    }

    @Override
    public void initView() {

        // 设置工具栏
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_update_password_title), 0);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinePasswordUpdateActivity.this.finish();
            }
        });

        saveButton = (Button) this.findViewById(R.id.btn_mine_update_password_save);
        saveButton.setText(CommonUtils.getAppResources().getString(R.string.save_tip));


        oldPasswordEdit = (EditText) this.findViewById(R.id.item_password_old);
        newPasswordEdit = (EditText) this.findViewById(R.id.item_password_new);
        confirmPasswordEdit = (EditText) this.findViewById(R.id.item_password_new_again);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_password;
    }

    /**
     * Builds and binds a new presenter on each call; onClick builds its own presenter for the
     * request instead of calling this.
     */
    @Override
    public BaseViewPresenter getPresenter() {

        PasswordPresenter presenter = new PasswordPresenter();
        presenter.bindView(this);

        return presenter;
    }

    @Override
    public Object getContract() {

        return new PasswordActivityHolder(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 保存
            case R.id.btn_mine_update_password_save:

                // Trimming makes a field of only spaces count as empty, and '  abc123 ' is checked
                // and sent as 'abc123'.
                String oldPassword = oldPasswordEdit.getText().toString().trim();
                String newPassword = newPasswordEdit.getText().toString().trim();
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.forget_old_password_not_null));
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.forget_new_password_not_null));
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.forget_confirm_new_password_not_null));
                } else {
                    // The checks run in order and only the first failure is toasted. The old
                    // password is checked only for emptiness, while the new and confirm values
                    // must both pass isPassword.
                    if (StringUtils.isPassword(newPassword) && StringUtils.isPassword(confirmPassword)) {

                        // After the format check, the new and confirm values must match exactly,
                        // and then the new one must differ from the old; old 'abc123' with new
                        // 'abc123' stops here with a toast.
                        if (confirmPassword.equals(newPassword)) {
                            if (oldPassword.equals(newPassword)) {
                                ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.two_passwords_not_match));
                            } else {
                                // A new presenter is built and bound for this one request and
                                // wrapped in a holder, which both the callback and the dialog
                                // factory use.
                                PasswordPresenter presenter = new PasswordPresenter();
                                presenter.bindView(this);
                                PasswordPresenterHolder mine = new PasswordPresenterHolder(presenter);
                                HttpRequest2 request = new HttpRequest2("/fan-api/api/user/updatePassword");
                                // confirmPassword equals newPassword at this point, so the body
                                // carries the old password and the new one.
                                request.body = GsonUtils.toJson(new UpdatePasswordBean(oldPassword, confirmPassword));
                                ActivityDialogFactory observer = new ActivityDialogFactory(mine.presenter);
                                request.execute(new PasswordUpdateCallback(mine, observer, true, true));
                            }
                        } else {
                            ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.two_password_inequality));
                        }
                    } else {
                        // Reached when either new value fails isPassword.
                        ToastUtils.show(MinePasswordUpdateActivity.this, CommonUtils.getString2(R.string.password_form));
                    }
                }

                break;
        }

    }
}
