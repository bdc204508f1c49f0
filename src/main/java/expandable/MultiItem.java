/*
 * Contract for list items that report an integer view type.
 */
package expandable;

/**
 * 多类型Item父类接口
 */

public interface MultiItem {

    int getItemType();
}
