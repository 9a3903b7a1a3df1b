package com.selroria.builder.main;

import androidx.activity.OnBackPressedCallback;

import com.selroria.basic.base.BaseActivity;

import toast.ToastUtils;

/**
 * The back handling of a screen; the mode decides what back does there: 0 the main screen, 1 and 2
 * the web pages.
 */
public final class BackCallbackHandler extends OnBackPressedCallback {
    public int mode;
    public Object target;

    public BackCallbackHandler(BaseActivity baseActivity, int mode) {
        super(true);
        this.mode = mode;
        this.target = baseActivity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 0: {
                // The main screen closes on a second back within two seconds; the first one only
                // tells how to leave.
                MainActivity activity = (MainActivity) this.target;
                long now = System.currentTimeMillis();
                if (now - activity.getLastBackPressTime() > 2000L) {
                    activity.setLastBackPressTime(now);
                    ToastUtils.show(activity, "再按一次退出");
                } else {
                    activity.finish();
                }
                return;
            }
            case 1:
            case 2: {
                // A web page (1: in-app, 2: third-party) goes back in its own history, and closes
                // on its first page.
                android.webkit.WebView webView = mode == 1
                        ? ((com.selroria.h5.H5Activity) this.target).getBinding().webView
                        : ((com.selroria.h5.ThirdH5Activity) this.target).getBinding().webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ((android.app.Activity) this.target).finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
