/*
 * Listener for tag clicks in a flow layout that returns true for every click and does nothing with
 * the clicked view, position or parent.
 */
package app.feature.tagflow;

import android.view.View;

import com.belroria.ifan.fragment.MeidaFeatureFragment;
import com.belroria.library.tagflowlayout.FlowLayout;
import com.belroria.library.tagflowlayout.TagFlowLayout;

public class TagClickAcceptAllCopy implements TagFlowLayout.OnTagClickListener {

    public TagClickAcceptAllCopy(MeidaFeatureFragment fragment) {
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }
}
