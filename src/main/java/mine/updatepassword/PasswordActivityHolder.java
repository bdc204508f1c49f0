/*
 * Holds a MinePasswordUpdateActivity in a final field so other code can pass it around.
 */
package mine.updatepassword;

import com.belroria.ifan.module.mine.updatepassword.MinePasswordUpdateActivity;

public class PasswordActivityHolder {
        
    public final MinePasswordUpdateActivity activity;
    
    public PasswordActivityHolder(MinePasswordUpdateActivity activity) {
        this.activity = activity;
    }
}
