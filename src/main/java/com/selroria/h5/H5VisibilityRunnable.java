/*
 * Runs one of three actions on an H5Activity, chosen by kind: call onHide or onShow in its web
 * view, or finish the activity.
 */
package com.selroria.h5;

import com.selroria.common.ui.webview.BuilderWebView;

import com.selroria.h5.databinding.ActivityH5Binding;

public final class H5VisibilityRunnable implements Runnable {
    public final int kind;
    public final H5Activity activity;

    public H5VisibilityRunnable(H5Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                H5Activity hideTarget = this.activity;
                int hideFlag = H5Activity.DEFAULT_FLAG;
                // The binding must be an ActivityH5Binding, or this cast throws
                // ClassCastException.
                BuilderWebView.callJavascript(((ActivityH5Binding) hideTarget.getBinding()).webView, "onHide");
                break;
            case 1:
                H5Activity showTarget = this.activity;
                int showFlag = H5Activity.DEFAULT_FLAG;
                BuilderWebView.callJavascript(((ActivityH5Binding) showTarget.getBinding()).webView, "onShow");
                break;
            // Any kind other than 0 or 1, e.g. 2, finishes the activity.
            default:
                this.activity.finish();
        }

    }
}
