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
                if (now - activity.getLastSelectedTime() > 2000L) {
                    activity.setLastSelectedTime(now);
                    ToastUtils.show(activity, "再按一次退出");
                } else {
                    activity.finish();
                }
                return;
            }
            case 1: {
                // The web page goes back in its own history, and closes on its first page.
                com.selroria.h5.H5Activity activity = (com.selroria.h5.H5Activity) this.target;
                android.webkit.WebView webView = activity.getBinding().webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            }
            case 2: {
                com.selroria.h5.ThirdH5Activity activity = (com.selroria.h5.ThirdH5Activity) this.target;
                android.webkit.WebView webView = activity.getBinding().webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
