/*
 * Closes the held dialog when the back key is pressed; all three kinds run the same branch.
 */
package com.selroria.login.login.captcha;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 点击回退键,关闭弹窗
 */
public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final u4.g_2 dialog;

    public DismissOnBackKeyListener(u4.g_2 dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                // Other keys return false, so the dialog's default key handling still applies.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // The key action is not checked, so both the press and the release of the back key
                // reach dismiss; returning true consumes the event.
                this.dialog.dismiss();
                return true;
            case 1:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                this.dialog.dismiss();
                return true;
            default:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                this.dialog.dismiss();
                return true;
        }
    }
}
