package app.mine.profile;

import com.belroria.ifan.module.mine.MineFragment;

import app.base.BaseFragmentPresenter;
import app.base.OBase;

/**
 * Presenter for the mine fragment. It has no model, since createModel returns null.
 */
public class MineFragmentPresenter extends BaseFragmentPresenter<MineFragment, Object, Object>
{
    @Override
    public OBase createModel() {
        return null;
    }
}
