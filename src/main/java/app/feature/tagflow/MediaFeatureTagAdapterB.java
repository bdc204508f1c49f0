/*
 * Builds one view per tag for a flow layout: getView casts each list item to TagFlowBean and
 * createTagView inflates a single TextView with the fragment's inflater and sets the tag name as
 * its text.
 */
package app.feature.tagflow;

import android.view.View;
import android.widget.TextView;

import app.tagflow.adapter.TagAdapter;

import com.belroria.ifan.fragment.MeidaFeatureFragment;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.TagFlowBean;
import com.belroria.library.tagflowlayout.FlowLayout;

import java.util.List;

public class MediaFeatureTagAdapterB extends TagAdapter {
    public final MeidaFeatureFragment fragment;

    public MediaFeatureTagAdapterB(MeidaFeatureFragment fragment, List datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The list passed to the constructor must hold only TagFlowBean objects, or this cast
        // throws ClassCastException.
        return createTagView(parent, (TagFlowBean) o);
    }

    public View createTagView(FlowLayout parent, TagFlowBean tagFlowBean) {
        // Passing false for attachToRoot returns the inflated view unattached, leaving it to the
        // flow layout to add.
        TextView textView = (TextView) fragment.getLayoutInflater().
                inflate(R.layout.item_flowlayout_only_textview, parent, false);
        textView.setText(tagFlowBean.getTagName());
        return textView;
    }

}
