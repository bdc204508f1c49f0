/*
 * Fills the profile fragment's name and avatar from a login record, such as the one
 * LoginResultSource emits. A non-empty nickname is shown as it is. Otherwise the label uses the
 * nickname format string filled with an empty value. The avatar loads with Glide disk caching
 * turned off, and a null record leaves the views unchanged.
 */
package app.mine.profile;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.LoginResultBean;
import com.belroria.ifan.module.mine.MineFragment;

import io.reactivex.functions.Consumer;

import app.util.CommonUtils;

public class UserInfoConsumer implements Consumer
{
    public final MineFragment fragment;

    public UserInfoConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer receives Object, so this cast throws ClassCastException if anything
        // other than a LoginResultBean is passed in.
        LoginResultBean loginResultBean = (LoginResultBean)o;
        if(loginResultBean != null) {
            if(!TextUtils.isEmpty(loginResultBean.getNickName())) {
                this.fragment.nameText.setText(loginResultBean.getNickName());
            } else {
                this.fragment.nameText.setText(CommonUtils.getFormattedString(R.string.mine_info_nickname, ""));
            }

            GlideImageView headImage = this.fragment.headImage;
            // Turning off disk caching before the load means the avatar is never served from or
            // saved to Glide's disk cache.
            headImage.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
            headImage.load(loginResultBean.getAvatar(), R.mipmap.ic_user, null);
        }
    }
}
