/*
 * Describes one popup entry: its label text, its style (Normal, Cancel or Warning) and an optional
 * click listener. The shorter constructors default the style to Normal and the listener to null.
 */
package com.quaviren.popwindow;

public class PopItemAction {

    public interface ActionListener {
        void onItemClick();
    }

    public enum PopItemStyle {
        Normal,
        Cancel,
        Warning
    }

    public CharSequence text;
    public PopItemStyle style = PopItemStyle.Normal;
    public ActionListener listener = null;

    public PopItemAction(CharSequence text) {
        this.text = text;
        this.style = PopItemStyle.Normal;
        this.listener = null;
    }

    public PopItemAction(CharSequence text, PopItemStyle style) {
        this.text = text;
        this.style = style;
        this.listener = null;
    }

    public PopItemAction(CharSequence text, PopItemStyle style, ActionListener listener) {
        this.text = text;
        this.style = style;
        this.listener = listener;
    }

    /**
     * With no listener this does nothing, so an item built from a label alone ignores taps.
     */
    public void performAction() {
        if (listener != null) {
            listener.onItemClick();
        }
    }
}
