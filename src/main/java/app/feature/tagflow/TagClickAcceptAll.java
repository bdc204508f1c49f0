/*
 * Tag click listener for a flow layout that returns true for every tag click, without reading the
 * view, the position or the parent.
 */
package app.feature.tagflow;

import android.view.View;

import com.belroria.ifan.fragment.MeidaFeatureFragment;
import com.belroria.library.tagflowlayout.FlowLayout;
import com.belroria.library.tagflowlayout.TagFlowLayout;

public class TagClickAcceptAll implements TagFlowLayout.OnTagClickListener {

    public TagClickAcceptAll(MeidaFeatureFragment fragment) {
    }

    /**
     * 可以让点击事件失效
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }
}
