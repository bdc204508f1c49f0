/*
 * Holds a reference to the personal-info activity and has no behaviour of its own.
 */
package app.mine.profile;

import com.belroria.ifan.module.mine.MinePersonInfoActivity;

public class PersonInfoHolder
{
    public final MinePersonInfoActivity activity;

    public PersonInfoHolder(MinePersonInfoActivity activity) {
        this.activity = activity;
    }

}
