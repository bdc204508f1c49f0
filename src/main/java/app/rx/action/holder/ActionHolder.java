package app.rx.action.holder;

/**
 * Pairs a value with the action that apply2 performs on it.
 */
public abstract class ActionHolder<T> {
    public T value;

    public ActionHolder(T value) {
        this.value = value;
    }

    public abstract Object apply2(T value);
}
