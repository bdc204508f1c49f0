/*
 * Feeds a list of strings to an AdapterView, one row per string, inflating item_alertbutton and
 * reusing recycled rows through a ViewHolder kept in each row's tag. getView writes the string
 * into the label, checks it against the selected list to pick a text color, and hides the divider
 * only on the first row. Both lists are held as given and read on every call, so changes to them
 * appear on the next getView.
 */
package app.seltemex.alert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belroria.ifan.google.R;

import java.util.List;

/**
 * 警告提示按钮适配器
 */
public class AlertButtonAdapter extends BaseAdapter {
    /**
     * selected may be null, and getView checks for that before calling contains. items must be
     * non-null because getCount and getView read it directly.
     */
    public List<String> items, selected;

    /**
     * Both lists should hold only Strings, because the raw types are assigned unchecked and
     * getView reads each item as a String.
     */
    public AlertButtonAdapter(List items, List selected) {
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);

        ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // ViewHolder is stored in the tag, so later reuses skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alertbutton, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Context context = parent.getContext();
        holder.label.setText(item);

        if (selected != null && selected.contains(item)) {
            holder.label.setTextColor(context.getResources().getColor(R.color.col_333333));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.col_333333));
        }
        // The first row has no divider above it and every later row shows one. Both cases must be
        // set, because a recycled row keeps the visibility it had before.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView label;
        public View divider;

        public ViewHolder(View itemView) {
            label = itemView.findViewById(R.id.tvAlert);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
