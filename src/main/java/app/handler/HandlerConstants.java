/*
 * Holds only statics: loading the class sets DEFAULT_TYPE to 0, reads
 * AnimationDefaults.LINEAR_INTERPOLATOR and creates a main-looper Handler using
 * FailingMessageCallback.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.animation.AnimationDefaults;

public abstract class HandlerConstants {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        LinearInterpolator linearInterpolator = AnimationDefaults.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new FailingMessageCallback());
    }
}
