/*
 * Raises the soft keyboard on the image-captcha input after a short pause by focusing its edit
 * text and asking the input method manager to show it, first plainly, then forced; a null manager
 * skips all but the first focus.
 */
package com.selroria.login.login.captcha

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

/**
 * 显示键盘
 */
internal suspend fun CaptchaLoginFragment.showKeyboard() {
    delay(100)
    imgCaptchaInput.value.editText.run {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                showSoftInput(this@run, 0)
                showSoftInput(this@run, InputMethodManager.SHOW_FORCED)
            }
    }

}
