/*
 * One View.OnClickListener serves many screens: the integer kind picks a branch, and that branch
 * casts target to the type it expects. A kind paired with the wrong target type throws
 * ClassCastException only when the view is clicked. Any kind not matched, including negative
 * values and values above 16, falls to the last branch, which treats target as a
 * CommonCellBinding.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.room.z_2
import dialogbuilder.AlertDialogBuilder
import formfields.InputFieldController
import formfields.LoginSubmitter
import formfields.PasswordToggleController
import com.google.android.material.datepicker.MaterialDatePicker
import com.selroria.basic.R.drawable
import com.selroria.basic.ui.ClearableEditText
import com.selroria.builder.R
import com.selroria.builder.main.account.v1.AccountManageV1Activity
import com.selroria.builder.main.app.AppFragment
import com.selroria.builder.main.app.DropDownPopup
import com.selroria.builder.main.me.MeFragment
import com.selroria.h5.ThirdH5Activity
import com.selroria.login.login.CaptchaEditText
import com.selroria.login.login.ImgCaptchaEditText
import com.selroria.login.login.address.AddressManageActivity
import com.selroria.login.login.captcha.CaptchaRefreshRequest
import com.selroria.login.login.captcha.ImgCaptchaRefreshListener
import com.selroria.login.login.captcha.SwitchAccountDialogFragment
import com.selroria.login.login.captcha.SwitchTenantDialogFragment
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.login.splash.SplashActivity
import databinding.CommonCellBinding
import app.ui.ViewHelper
import alertparams.AlertDialogParams
import kotlinx.coroutines.launch
import dialogs.AppDialogFragment

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val builder =
                    AlertDialogBuilder(target as AccountManageV1Activity)
                (builder.params as AlertDialogParams).apply {
                    message = "请联系企业管理员完成账号注销"
                    title = "提示"
                }
                builder.setPositiveButton("确定", null)
                (builder.params as AlertDialogParams).apply {
                    title = z_2.x0(target, R.string.setting_cancel_account_title)
                }
                builder.setPositiveButton("我知道了", null)
                builder.create().show()
            }
            1 -> {
                (target as InputFieldController).editText?.run {
                    text?.clear()
                    target.onTextCleared()
                }
            }
            2 -> {
                (target as LoginSubmitter).submit()
            }
            3 -> {
                (target as PasswordToggleController).textView?.run {
                    // The cursor position is read before the transformation changes and set again
                    // afterwards. A negative value means there is no selection, so nothing is
                    // restored.
                    val pos = selectionEnd
                    // The same click alternates between states: a password transformation is
                    // removed, and any other state, including none, gets a password
                    // transformation.
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) {
                        setSelection(pos)
                    }
                    target.refresh()
                }
            }
            4 -> {
                (target as MaterialDatePicker<*>).R()
            }
            5 -> {
                (target as AppFragment).run {
                    ((state as Lazy<*>).value as DropDownPopup).showAsDropDown(v!!)
                }
            }
            6 -> ViewHelper.navigateFragment(target as MeFragment, "/main/SettingActivity", null, 6)
            7 -> {
                (target as ThirdH5Activity).run {
                    l().c.a()
                }
            }
            8 -> {
                (target as CaptchaEditText).fetchCaptchaListener?.run {
                    (this as ImgCaptchaRefreshListener).fragment.refreshViewModel().emit(CaptchaRefreshRequest(null))
                }
            }
            9 -> {
                (target as ImgCaptchaEditText).updateListener?.onComplete()
            }
            10 -> {
                ViewHelper.navigate(
                    target as AddressManageActivity, "/login/AddressAddEditActivity", null,
                    androidx.compose.runtime.snapshots.a_2(14), 2
                )
            }
            11 -> {
                (target as SwitchAccountDialogFragment).R()
            }
            12 -> {
                (target as SwitchTenantDialogFragment).R()
            }
            13 -> {
                (target as PrivacyDialogFragment).contentHelper?.run {
                    val dialog = first as PrivacyDialogFragment
                    val activity = second as SplashActivity
                    // The work runs in the dialog's lifecycleScope, so it is cancelled when the
                    // dialog's lifecycle is destroyed.
                    dialog.lifecycleScope.launch {
                        activity.onPrivacyAgreed(dialog)
                    }
                }
            }
            14 -> {
                (target as AppDialogFragment).dismiss()
            }
            15 -> {
                (target as DropDownPopup).dismiss()
            }
            16 -> {
                (target as Context).run {
                    // Only an Activity is finished. Any other Context leaves the click with no
                    // effect.
                    if (this is Activity) finish()
                }
            }
            else -> {
                (target as CommonCellBinding).run {
                    val content = etContent as ClearableEditText
                    val eye = ivEye as AppCompatImageView
                    // The value 128 equals TYPE_TEXT_VARIATION_PASSWORD. For example, a password
                    // field has inputType 1 or 128, which is 129. Then 129 and 128 gives 128, so
                    // the field switches to plain text 1 and shows the open-eye icon. Plain text 1
                    // and 128 gives 0, so the field goes back to 129 and shows the closed-eye
                    // icon.
                    if (content.inputType and 128 == 128) {
                        content.inputType = InputType.TYPE_CLASS_TEXT
                        eye.setImageResource(drawable.ic_eye)
                    } else {
                        content.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        eye.setImageResource(drawable.ic_eye_close)
                    }
                }
            }
        }
    }
}
