/*
 * Holds a MineUpdateEmailActivity in a final field so other code can pass it around.
 */
package mine.updatephoneemail;

import com.belroria.ifan.module.mine.updatephoneemail.MineUpdateEmailActivity;

public class EmailActivityHolder {
        
    public final MineUpdateEmailActivity activity;
    
    public EmailActivityHolder(MineUpdateEmailActivity activity) {
        this.activity = activity;
    }
}
