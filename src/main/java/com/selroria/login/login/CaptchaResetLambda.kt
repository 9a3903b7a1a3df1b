/*
 * Undoes showCountdownTick: it restores the fixed fetch label and the p60 color, and makes the
 * fetch-captcha button clickable again.
 */
package com.selroria.login.login

import androidx.appcompat.widget.AppCompatTextView
import com.selroria.basic.R

internal fun CaptchaEditText.resetCaptchaButton() {
    val fetchButton: AppCompatTextView = binding.fetchCaptchaTv
    fetchButton.text = "获取验证码"
    fetchButton.setTextColor(fetchButton.context.getColor(R.color.p60))
    fetchButton.isClickable = true
}
