/*
 * Presenter bound to the personal-info activity during a nickname update so the callback can parse
 * responses and reach the view; init does nothing.
 */
package app.mine.profile;

import com.belroria.ifan.module.mine.MinePersonInfoActivity;

import app.base.BaseViewPresenter;

public class NickUpdatePresenter extends BaseViewPresenter<MinePersonInfoActivity, Object, Object>
{
    public NickUpdatePresenter() {
    }

    @Override
    public void init() {

    }
}
