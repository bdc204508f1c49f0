package app.main.ui.widget;

import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseApplication;

/**
 * Shows a toast from code that holds no Context, using the application instance.
 */
public class ToastUtil {

    public static void show(String message) {
        ToastUtils.show(BaseApplication.getInstance(), message);
    }
}
