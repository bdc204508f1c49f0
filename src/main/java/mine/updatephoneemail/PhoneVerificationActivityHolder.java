/*
 * Holds a MineUpdatePhoneVerificationActivity in a final field so it can be passed to other code.
 */
package mine.updatephoneemail;

import com.belroria.ifan.module.mine.updatephoneemail.MineUpdatePhoneVerificationActivity;

public class PhoneVerificationActivityHolder {
        
    public final MineUpdatePhoneVerificationActivity activity;
    
    public PhoneVerificationActivityHolder(MineUpdatePhoneVerificationActivity activity) {
        this.activity = activity;
    }
}
