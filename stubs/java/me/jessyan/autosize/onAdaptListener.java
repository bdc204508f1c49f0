// Stand-in for me.jessyan.autosize.onAdaptListener (AndroidAutoSize, JessYanCoding), which is not
// served: called around each adaptation, with the adapted target (an activity or a fragment) and its
// activity.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
