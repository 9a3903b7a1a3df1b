package com.selroria.login.login.captcha

import android.view.LayoutInflater
import com.selroria.login.databinding.FragmentCaptchaLoginBinding

/**
 * Builds the binding for fragment_captcha_login. All six IDs must exist in the layout, or
 * inflation throws a NullPointerException naming the missing resource (the binding checks them).
 */
internal object CaptchaLoginBindingInflater : (LayoutInflater) -> FragmentCaptchaLoginBinding {
  override fun invoke(inflater: LayoutInflater): FragmentCaptchaLoginBinding =
    FragmentCaptchaLoginBinding.inflate(inflater)
}
