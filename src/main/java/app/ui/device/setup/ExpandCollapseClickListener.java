/*
 * Toggles one tree row in the multi-choice adapter. If the row's TreeNodeItem is marked expanded,
 * the click collapses the row in place by removing its descendants from mData and notifying the
 * exact changed and removed ranges. Otherwise it asks the adapter to expand at the holder's
 * position.
 */
package app.ui.device.setup;

import android.view.View;

import com.belroria.ifan.module.device.ApNetMultiChoiceAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import app.model.tree.TreeNodeItem;
import expandable.ExpandableItem;

import java.util.ArrayList;
import java.util.List;

public class ExpandCollapseClickListener implements View.OnClickListener {

    public final ApNetMultiChoiceAdapter adapter;

    public final BaseViewHolder holder;

    public final TreeNodeItem item;



    public ExpandCollapseClickListener(ApNetMultiChoiceAdapter adapter, BaseViewHolder holder, TreeNodeItem item) {

        this.adapter = adapter;

        this.holder = holder;

        this.item = item;
    }

    @Override
    public void onClick(View v) {


        // The holder's position counts header rows while mData does not; collapsing takes the
        // header count off and adds it back for the notify calls, while expand gets the raw
        // position.
        int pos = holder.getAdapterPosition();

        if (item.expanded) {

            // 下标校正处理。
            pos -= adapter.getHeaderLayoutCount();



            Object object = adapter.getItem(pos);

            ExpandableItem expandable = adapter.isExpandable(object) ? (ExpandableItem) object : null;


            if (expandable == null){

                return;
            }


            int subItemCount  = 0 ;


            object = adapter.getItem(pos);

            ExpandableItem item = null;

            if (object != null && adapter.isExpandable(object)) {

                item = (ExpandableItem) object;
            }

            // 如果直接子项是空，就跳过。 或者 所选子项不是展开的，也跳过。
            if (item == null || !item.isExpanded()) {
                subItemCount = 0;
            }

            else {

                // 删除子类显示的item
                List<Object> subItems = new ArrayList<>();

                // Following rows are removed until one with a level number at or below this row's;
                // rows that are not ExpandableItem never stop the scan. With header count 1 and
                // holder position 4, the row is mData index 3; if indices 4 to 6 are deeper and 7
                // has the same level, three rows go.
                int level = item.getLevel();
                // 总大小
                int count = adapter.mData.size();

                // 从选中的那个Item开始查找。对选中的subItems下的节点进行处理。

                for (int i = pos + 1; i < count; i++) {

                    Object subItem = adapter.mData.get(i);

                    if (subItem instanceof ExpandableItem) {

                        ExpandableItem subItem2 = (ExpandableItem) subItem;


                        if (subItem2.getLevel() <= level) {
                            break;
                        }
                    }

                    subItems.add(subItem);
                }

                adapter.mData.removeAll(subItems);

                subItemCount  = subItems.size();

            }


            expandable.setExpanded(false);

            int parentPos = pos + adapter.getHeaderLayoutCount();

            // In that case index 3 becomes adapter position 4, which is redrawn, and positions 5
            // to 7 are reported removed.
            adapter.notifyItemChanged(parentPos);

            adapter.notifyItemRangeRemoved(parentPos + 1, subItemCount);

        } else {

            adapter.expand(pos);
        }
    }
}
