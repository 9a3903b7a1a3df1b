/*
 * Emits the loaded image captcha, or a default ImgCaptcha when loading returns null.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.ImgCaptcha

internal suspend inline fun CaptchaLoginViewModel.captchaFetchCoroutine() {
	emit(
		UpdateImgCaptcha(
			accountRepository.loadImgCaptcha() ?: ImgCaptcha()
		)
	)
}
