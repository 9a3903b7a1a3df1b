package com.selroria.basic.base;

import android.app.Application;

/**
 * Application 基类
 */
public abstract class BaseApplication extends Application {

}
