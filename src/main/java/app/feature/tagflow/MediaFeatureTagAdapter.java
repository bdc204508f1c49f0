/*
 * Supplies the views for a flow layout of tags: the layout asks getView for each list item, which
 * casts it to TagFlowBean and hands it to createTagView to build a TextView showing the tag name.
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

public class MediaFeatureTagAdapter extends TagAdapter {
    public final MeidaFeatureFragment fragment;

    public MediaFeatureTagAdapter(MeidaFeatureFragment fragment, List datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The cast throws ClassCastException if the list holds anything other than TagFlowBean
        // objects.
        return createTagView(parent, (TagFlowBean) o);
    }

    public View createTagView(FlowLayout parent, TagFlowBean tagFlowBean) {
        // Inflating with attachToRoot false returns the new view unattached, so the flow layout
        // can add it itself.
        TextView textView = (TextView) fragment.getLayoutInflater().
                inflate(R.layout.item_flowlayout_only_textview, parent, false);
        textView.setText(tagFlowBean.getTagName());
        return textView;
    }

}
