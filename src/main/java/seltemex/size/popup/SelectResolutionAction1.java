/*
 * A menu action for the second resolution entry: shows resolutionNames element 1 in fblText and
 * records index 1 as the selection.
 */
package seltemex.size.popup;

import com.belroria.ifan.ui.activitys.my.SelteMexSizeActivity;
import com.quaviren.popwindow.PopItemAction;

public class SelectResolutionAction1 implements PopItemAction.ActionListener {
    public final SelteMexSizeActivity activity;
    public SelectResolutionAction1(SelteMexSizeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick() {
        // Appending "" turns the entry into text. resolutionNames needs at least two elements
        // here.
        activity.fblText.setText(activity.resolutionNames.get(1)+"");
        activity.selectedResolutionIndex = 1;
    }
}
