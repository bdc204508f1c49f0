package message;

/**
 * 事件传递类,用于传递事件
 * 消息包含三部分
 * 1.事件类型
 * 2.事件字符串消息
 * 3.事件携带的对象
 * <p>
 * 字符串消息与对象可以以构造器形式进行创建
 */

public class MessageEvent<T> {

    /**
     * 当前事件类型
     */
    public int eventType = -1;

    /**
     * 事件携带信息
     */
    public String message;

    /**
     * 事件携带对象
     */
    public T bean;

    /**
     * 仅创建eventType类型
     *
     * @param eventType 事件类型
     */
    public MessageEvent(int eventType) {
        // Every constructor overwrites the -1 default, so -1 is only seen after a later reset.
        this.eventType = eventType;
    }

    /**
     * 创建带有字符串目标的实例对象
     *
     * @param eventType 事件类型
     * @param message   携带信息
     */
    public MessageEvent(int eventType, String message) {
        this.eventType = eventType;
        this.message = message;
    }

    /**
     * 创建带有一个对象的实例对象
     *
     * @param eventType 事件类型
     * @param t         携带对象
     */
    public MessageEvent(int eventType, T t) {
        this.eventType = eventType;
        // Only the carried object is set here, so message stays null.
        bean = t;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "eventType=" + eventType +
                ", message='" + message + '\'' +
                ", bean=" + bean + '}';
    }

}
