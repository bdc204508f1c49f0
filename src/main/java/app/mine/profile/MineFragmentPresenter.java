/*
 * Presenter bound to the profile fragment; UserDataLoader parses replies and reaches the fragment
 * through it, and it supplies no model.
 */
package app.mine.profile;

import com.belroria.ifan.module.mine.MineFragment;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class MineFragmentPresenter extends BaseFragmentPresenter<MineFragment, BaseModel, Object>
{
    @Override
    public BaseModel createModel() {
        return null;
    }
}
