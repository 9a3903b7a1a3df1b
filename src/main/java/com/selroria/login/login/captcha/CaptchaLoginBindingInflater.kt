/*
 * Inflates the captcha login fragment layout without a parent and builds its view binding. Every
 * child view is fetched by ID and checked on the spot, so any missing ID throws a
 * NullPointerException that includes the resource name. Once every check passes, the root and the
 * needed views are handed to the binding constructor.
 */
package com.selroria.login.login.captcha

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.selroria.basic.ui.ClearableEditText
import com.selroria.login.R
import com.selroria.login.databinding.FragmentCaptchaLoginBinding
import com.selroria.login.login.CaptchaEditText

internal object CaptchaLoginBindingInflater {
  @JvmStatic
  fun inflate(inflater: LayoutInflater): FragmentCaptchaLoginBinding {
    // With no parent and attachToParent false, the fragment must return or attach rootView itself.
    val rootView = inflater.inflate(R.layout.fragment_captcha_login, null, false)
    val captchaEdtId = R.id.captcha_edt
    // The result is null when no descendant carries this ID.
    val captchaEdt: CaptchaEditText? = ViewBindings.findChildViewById(rootView, captchaEdtId)
    if (captchaEdt == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(captchaEdtId)))
    }
    val captchaTitleId = R.id.captcha_title
    val captchaTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, captchaTitleId)
    if (captchaTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(captchaTitleId)))
    }
    val hintTvId = R.id.hint_tv
    val hintTv: AppCompatTextView? = ViewBindings.findChildViewById(rootView, hintTvId)
    if (hintTv == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(hintTvId)))
    }
    val loginBtnId = R.id.login_btn
    val loginBtn: AppCompatButton? = ViewBindings.findChildViewById(rootView, loginBtnId)
    if (loginBtn == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(loginBtnId)))
    }
    val phoneEdtId = R.id.phone_edt
    val phoneEdt: ClearableEditText? = ViewBindings.findChildViewById(rootView, phoneEdtId)
    if (phoneEdt == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(phoneEdtId)))
    }
    val phoneTitleId = R.id.phone_title
    val phoneTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, phoneTitleId)
    if (phoneTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(phoneTitleId)))
    }
    // These arguments are positional, so their order must stay root, captcha input, hint text,
    // login button, phone input to match the FragmentCaptchaLoginBinding constructor.
    return FragmentCaptchaLoginBinding(
      rootView as ConstraintLayout,
      captchaEdt,
      hintTv,
      loginBtn,
      phoneEdt
    )
  }
}
