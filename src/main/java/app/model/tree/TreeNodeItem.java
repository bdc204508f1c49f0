/*
 * Expandable list item holding a title, a list of child items and an expanded flag that the list
 * toggles; every instance reports item type 0 and level 0.
 */
package app.model.tree;

import expandable.ExpandableItem;
import expandable.MultiItem;

import java.util.List;

public class TreeNodeItem implements MultiItem, ExpandableItem {

    /**
     * Stays null until assigned, so getSubItems returns null for a node whose children were never
     * set.
     */
    public List children;
    public boolean expanded = false;
    public String title = null;

    public TreeNodeItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public List getSubItems() {
        return children;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
