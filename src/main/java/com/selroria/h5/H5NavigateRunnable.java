/*
 * Opens url from an H5Activity in one of two ways, picked by kind.
 */
package com.selroria.h5;

import task.SuspendTask;
import app.ui.ViewHelper;

public final class H5NavigateRunnable implements Runnable {
    public final int kind;
    public final H5Activity activity;
    public final String url;

    public H5NavigateRunnable(H5Activity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 routes to /h5/ThirdH5Activity with a UrlRouteMapper over the url.
                UrlRouteMapper mapper = new UrlRouteMapper(this.url, 0);
                ViewHelper.navigate(this.activity, "/h5/ThirdH5Activity", null, mapper, 2);
                break;
            // Any other kind, e.g. 1, hands a SuspendTask over the url to m1.a_2.E.
            default:
                SuspendTask job = new SuspendTask(6, this.url, null);
                m1.a_2.E(this.activity, job);
        }

    }
}
