/*
 * Puts the fetch-captcha button into its waiting state: `seconds` 42 shows as "42s" in color n60,
 * and clicks stay off until resetCaptchaButton runs.
 */
package com.selroria.login.login

import androidx.appcompat.widget.AppCompatTextView
import com.selroria.basic.R

internal fun CaptchaEditText.showCountdownTick(seconds: Int) {
    val fetchButton: AppCompatTextView = binding.fetchCaptchaTv
    fetchButton.text = "${seconds}s"
    fetchButton.setTextColor(fetchButton.context.getColor(R.color.n60))
    fetchButton.isClickable = false
}
