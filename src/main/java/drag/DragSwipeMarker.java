package drag;

/**
 * 拖拽与滑动标记接口
 */
public interface DragSwipeMarker {
}
