/*
 * Contract for a list item that holds sub-items, an expanded flag and a nesting level.
 */
package expandable;

import java.util.List;

/**
 * 可展开接口类
 */

public interface ExpandableItem<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();

}
