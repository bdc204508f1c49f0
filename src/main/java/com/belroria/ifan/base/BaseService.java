/*
 * Abstract Service base whose lifecycle methods just call through to Service.
 */
package com.belroria.ifan.base;

import android.app.Service;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
