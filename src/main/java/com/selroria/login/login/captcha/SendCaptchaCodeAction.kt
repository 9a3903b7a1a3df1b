/*
 * Sends a verification code to the current phone, unless an image captcha is required and none has
 * been supplied yet.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.CodeCredentialParam
import com.selroria.login.login.CredentialParam
import com.selroria.login.login.ImgCaptchaCode
import com.selroria.basic.base.ToastMessage

class SendCaptchaCodeAction(
  private val imgCaptchaCode: ImgCaptchaCode?,
  private val viewModel: CaptchaLoginViewModel,
) {

  suspend operator fun invoke() {
    // A non-null imgCaptchaCode skips the repository check entirely, and comparing with true makes
    // a null result count as no captcha needed.
    val needCaptcha =
      imgCaptchaCode == null && viewModel.accountRepository.checkNeedCaptcha() == true
    if (needCaptcha) {
      viewModel.emit(ProgressDialog)
      viewModel.launchWithLoading {
        viewModel.captchaFetchCoroutine()
      }
    } else {
      // A null phone is sent as an empty string; if fetchCredential throws, the flag reset and
      // both emits below are skipped.
      viewModel.captcha =
        viewModel.accountRepository.fetchCredential(
          CredentialParam(
            scope = viewModel.verifyCode,
            captchaCode = imgCaptchaCode?.captchaCode,
            verificationCode = imgCaptchaCode?.verificationCode,
            param = CodeCredentialParam(viewModel.phone ?: ""),
          ),
        )
      viewModel.loginPosted = false
      viewModel.emit(ToastMessage("验证码发送成功，请注意查收"))
      // CaptchaSent comes after the success toast, so observers see the toast first.
      viewModel.emit(CaptchaSent)
    }
  }
}
