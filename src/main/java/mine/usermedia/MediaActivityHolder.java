/*
 * Holds a MineUserMediaActivity in a final field so it can be passed to other code.
 */
package mine.usermedia;

import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

public class MediaActivityHolder {
        
    public final MineUserMediaActivity activity;
    
    public MediaActivityHolder(MineUserMediaActivity activity) {
        this.activity = activity;
    }
}
