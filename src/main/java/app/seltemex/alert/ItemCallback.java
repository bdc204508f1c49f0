/*
 * Declares one callback that receives an item object and its position.
 */
package app.seltemex.alert;

public interface ItemCallback {
    void onItemAction(Object item, int position);
}
