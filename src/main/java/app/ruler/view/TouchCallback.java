package app.ruler.view;

import app.ruler.touch.TouchMarker;

/**
 * Told by RulerView when a shown marker is touched.
 */
public interface TouchCallback {
    void onTouch(TouchMarker marker);
}
