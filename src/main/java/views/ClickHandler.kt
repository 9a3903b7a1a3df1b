/*
 * Routes clicks for several screens through one listener, choosing the action by kind and casting
 * target and payload to the types that action needs. Kinds 0 to 2 open a workbench web page under
 * AppConfig.baseOrigin and then notify the card's jump listener. Kind 3 saves an edited address, 4
 * submits a captcha login, 5 starts an update download and 6 steps the privacy dialog. Any other
 * kind forwards a list item click. A target or payload of the wrong type throws ClassCastException
 * only when the view is clicked, not when the handler is built.
 */
package views

import android.content.Context
import android.view.View
import androidx.compose.runtime.r_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.z_2
import callbacks.ItemClickCallback
import com.selroria.basic.data.AppConfig
import com.selroria.builder.R
import com.selroria.builder.main.home.view.CommonModuleCardView
import com.selroria.builder.main.home.view.MessageCardView
import com.selroria.builder.main.home.view.TodoTaskCardView
import com.selroria.login.login.LoginActivity
import com.selroria.login.login.address.AddEditAddressActivity
import com.selroria.login.login.address.AddressEditIntent
import com.selroria.login.login.captcha.CaptchaIntent
import com.selroria.login.login.captcha.CaptchaLoginFragment
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.login.update.AppUpdateInfo
import com.selroria.login.update.CheckUpdateActivity
import com.selroria.login.update.UpdateIntent
import databinding.ActivityAddEditAddressBinding
import databinding.DialogPrivacyBinding
import dialogs.AlertDialog
import model.Address
import navigation.openWebPage
import recycler.BaseListAdapter
import scenes.PrivacyScene
import strings.StringUtils
import tracking.ActivityTracker
import util.ToastUtil
import web.WebParams

class ClickHandler(
	private val kind: Int,
	private val target: Any,
	private val payload: Any,
) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				val context = target as Context
				val itemView = payload as CommonModuleCardView
				openWebPage(
					context,
					WebParams(
						4,
						r_2.j(
							AppConfig.baseOrigin,
							"/workbench-h5/#/home/workbench/module/add"
						),
						z_2.x0(context, R.string.home_common_module_title)
					)
				)
				itemView.jumpWorkbenchListener.onJump()
			}
			1 -> {
				val context = target as Context
				val itemView = payload as MessageCardView
				openWebPage(
					context,
					WebParams(
						4,
						r_2.j(
							AppConfig.baseOrigin,
							"/workbench-h5/#/home/workbench/message/list"
						),
						z_2.x0(context, R.string.home_message_title)
					)
				)
				// The message card calls onJumpTo with null, unlike the onJump calls made by kinds
				// 0 and 2.
				itemView.jumpWorkbenchListener.onJumpTo(null)
			}
			2 -> {
				val context = target as Context
				val itemView = payload as TodoTaskCardView
				openWebPage(
					context,
					WebParams(
						4,
						r_2.j(
							AppConfig.baseOrigin,
							"/workbench-h5/#/home/workbench/todoTask/list"
						),
						z_2.x0(context, R.string.home_todo_task_title)
					)
				)
				itemView.jumpWorkbenchListener.onJump()
			}
			3 -> {
				val activity = target as AddEditAddressActivity
				val binding = payload as ActivityAddEditAddressBinding
				val viewModel = activity.viewModel.value
				val address = activity.address
				// The new Address keeps the id of activity.address and takes the name and phone
				// from the current input text.
				val newAddress = Address(
					address.id,
					binding.nameInput.text.toString(),
					binding.phoneInput.text.toString()
				)
				viewModel.dispatchIntent(AddressEditIntent(newAddress))
			}
			4 -> {
				val fragment = target as CaptchaLoginFragment
				val dialog = payload as AlertDialog
				val captchaCode =
					fragment.imgCaptchaInput.value.imgCaptchaCode
				// Both the captcha code and the verification code must be non-empty; otherwise a
				// toast is shown and the dialog stays open.
				if (StringUtils.isEmpty(captchaCode.captchaCode)
					|| StringUtils.isEmpty(captchaCode.verificationCode)
				) {

					ToastUtil.show(fragment.I(), "请输入验证码")
				} else {
					fragment.viewModel.dispatchIntent(CaptchaIntent.Login(captchaCode))
					// The dialog is dismissed only after the login intent has been dispatched.
					dialog.dismiss()
				}
			}
			5 -> {
				val activity = target as CheckUpdateActivity
				val appUpdateInfo = payload as AppUpdateInfo
				(activity as LoginActivity).viewModel.value.dispatchIntent(UpdateIntent.StartDownload)
				activity.showDownloadProgress(appUpdateInfo)
			}
			6 -> {
				val fragment = target as PrivacyDialogFragment
				val binding = payload as DialogPrivacyBinding
				val scene = fragment.scene
				// From SHOW_USER_REVIEW, the first click moves to REMIND_AGAIN and rewrites the
				// message and the disagree button instead of closing. In REMIND_AGAIN or any of
				// the DISAGREE scenes, a click finishes all activities through ActivityTracker.
				when (scene) {
					PrivacyScene.SHOW_USER_REVIEW -> {
						fragment.scene = PrivacyScene.REMIND_AGAIN
						binding.content.text =
							fragment.buildMessage(PrivacyScene.REMIND_AGAIN)
						binding.disagree.text = "不同意并退出"
					}
					PrivacyScene.SCAN_PRIVACY_DISAGREE,
					PrivacyScene.SDK_PRIVACY_DISAGREE,
					PrivacyScene.AGREE_PRIVACY_DISAGREE,
					PrivacyScene.REMIND_AGAIN,
					-> {
						ActivityTracker.finishAll()
					}
				}
			}
			else -> {
				val holder = target as RecyclerView.ViewHolder
				val listAdapter = payload as BaseListAdapter
				// Position of the holder in its adapter, -1 when detached or bound to another adapter
				val recyclerView = if (holder.s != null) holder.r else null
				val adapter = recyclerView?.adapter
				var position = if (adapter != null) holder.r.K(holder) else -1
				// If the adapter the position came from is not the one the holder reports as
				// bound, position is reset to -1 and the click is ignored.
				if (position != -1 && holder.s !== adapter) {
					position = -1
				}
				if (position != -1) {
					view!!
					// Nothing happens until an item click pair is set on the list adapter. The
					// item is read from the pair's own adapter, and null items are skipped.
					val pair = listAdapter.itemClickPair
					if (pair != null) {
						val owner = pair.first as BaseListAdapter
						val callback = pair.second as ItemClickCallback
						// For example, position 2 reads owner.items[2] and calls onItemClick(item,
						// 2).
						val item = owner.items[position]
						if (item != null) {
							callback.onItemClick(item, position)
						}
					}
				}
			}
		}
	}
}
