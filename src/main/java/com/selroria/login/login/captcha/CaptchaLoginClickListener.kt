/*
 * Serves two click targets through kind. Kind 0 opens a dialog asking the user to check the phone
 * number, call blocking or account expiry. Any other kind dispatches a CaptchaFetchIntent.
 */
package com.selroria.login.login.captcha

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class CaptchaLoginClickListener(private val fragment: CaptchaLoginFragment, private val kind: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> MaterialAlertDialogBuilder(fragment.requireContext())
        .setMessage("请注意手机号码是否正确，手机是否有拦截或者账号已过期")
        .setPositiveButton("确定", null)
        .show()

      else -> fragment.viewModel.dispatchIntent(CaptchaFetchIntent())
    }
  }
}
