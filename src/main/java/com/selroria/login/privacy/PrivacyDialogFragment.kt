/*
 * Shows a consent dialog that cannot be dismissed by back press or outside taps. Its title and
 * body come from a PrivacyScene read from the "scene" argument. buildMessage builds the body by
 * mixing plain text with ranges that appendLinkSpan marks with a colour span and a
 * PrivacyLinkSpan. The agree button hands control to the hosting splash through the contentHelper
 * pair, so that pair must be set before the user taps, or the tap does nothing. Disagreeing takes
 * two taps: the first warns and swaps the buttons, and the second closes the activity.
 */
package com.selroria.login.privacy

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.R
import com.selroria.basic.base.BaseDialogFragment
import com.selroria.basic.ktx.ObjectPair
import com.selroria.login.databinding.DialogFragmentPrivacyBinding
import com.selroria.login.splash.SplashActivity
import kotlinx.coroutines.launch
import toast.toast

class PrivacyDialogFragment : BaseDialogFragment<DialogFragmentPrivacyBinding>(DialogFragmentPrivacyBinding::inflate) {

    /**
     * Assigned at the start of initView, so reading it earlier throws.
     */
    lateinit var scene: PrivacyScene

    /** The dialog and the splash that hosts it, set by the splash. */
    var contentHelper: ObjectPair? = null

    override fun initView() {
        // A missing argument or a value of another type falls back to FIRST_REMIND.
        scene = arguments?.getSerializable("scene") as? PrivacyScene ?: PrivacyScene.FIRST_REMIND
        isCancelable = false

        // 2. 设置标题
        binding.titleTv.setText(
            when (scene) {
                // POLICY_UPGRADE and FIRST_REMIND share this title and differ only in their body
                // text.
                PrivacyScene.POLICY_UPGRADE -> "用户协议与隐私政策"
                PrivacyScene.USER_PROTOCOL_CHANGE -> "《用户协议》变更通知"
                PrivacyScene.PRIVACY_POLICY_CHANGE -> "《隐私政策》变更通知"
                PrivacyScene.BOTH_CHANGE -> "《用户协议》《隐私政策》变更通知"
                PrivacyScene.FIRST_REMIND -> "用户协议与隐私政策"
            }
        )

        // 3. 设置富文本内容
        binding.contentTv.apply {
            // 设置文本
            text = buildMessage(scene)

            // 启用链接跳转 (必须)
            if (LinkMovementHelper.instance == null) {
                // Created by the first dialog and then reused by every later one.
                LinkMovementHelper.instance = LinkMovementHelper()
            }
            movementMethod = LinkMovementHelper.instance

            // 去除点击时的高亮背景色 (Transparent)
            highlightColor = android.graphics.Color.TRANSPARENT
        }

        // 4. 设置按钮事件
        binding.agreeBtn.setOnClickListener {
            // The host splash records consent, then goes on to the login screen.
            contentHelper?.run {
                // Assumes the pair holds this dialog first and a SplashActivity second. Any other
                // types make these casts throw.
                val dialog = first as PrivacyDialogFragment
                val activity = second as SplashActivity
                // Runs the handler in a coroutine tied to the dialog's lifecycle, so it is
                // cancelled if the dialog is destroyed first.
                dialog.lifecycleScope.launch {
                    activity.onPrivacyAgreed(dialog)
                }
            }
        }
        // Shared by both buttons, with the disagree button's visibility as the only state. A tap
        // while it is visible warns, hides it and shows cancel. A tap on cancel then finishes the
        // activity.
        val onDisagree = View.OnClickListener {
            if (binding.disagreeBtn.visibility == View.VISIBLE) {
                toast("您必须同意《隐私政策》才能使用本应用\n如继续访问，各项功能可能无法使用！")
                binding.cancelBtn.visibility = View.VISIBLE
                binding.disagreeBtn.visibility = View.GONE
            } else {
                // 调用父类 finish
                requireActivity().finish()
            }
        }
        binding.disagreeBtn.setOnClickListener(onDisagree)
        binding.cancelBtn.setOnClickListener(onDisagree)
    }

    /**
     * Records the start before appending, so the colour span (named flags) and the link span cover
     * exactly the new text. For example, with 10 characters already present, a 6-character title
     * gets both spans over 10..16.
     */
    fun appendLinkSpan(builder: SpannableStringBuilder, text: String) {
        val link = PrivacyLinkSpan(text, this)
        val start = builder.length
        val flags = ForegroundColorSpan(requireContext().getColor(R.color.p60))
        start.let {
            builder.append(text)
            builder.setSpan(flags, it, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        start.let {
            builder.setSpan(link, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    // 构造富文本内容
    fun buildMessage(scene: PrivacyScene): SpannedString {
        // Every branch builds a fresh builder that starts and ends with a newline. Each returns an
        // immutable copy, so later edits cannot reach the text view.
        when (scene) {

            PrivacyScene.POLICY_UPGRADE -> {
                val builder = SpannableStringBuilder()
                builder.append("\n尊敬的用户：\n")
                builder.append("我们将严格按照")
                appendLinkSpan(builder, "《隐私政策》")
                builder.append("与")
                appendLinkSpan(builder, "《用户协议》")
                builder.append("向您提供服务并保护个人信息，若您仍不同意，将影响您使用示例工程管家APP。")
                builder.append("\n")
                return SpannedString(builder)
            }

            PrivacyScene.USER_PROTOCOL_CHANGE -> {
                val builder = SpannableStringBuilder()
                builder.append("\n尊敬的用户：\n")
                builder.append("当前APP")
                appendLinkSpan(builder, "《用户协议》")
                builder.append("存在内容变更，请重新阅读并同意后继续使用本软件。")
                builder.append("\n")
                return SpannedString(builder)
            }

            PrivacyScene.PRIVACY_POLICY_CHANGE -> {
                val builder = SpannableStringBuilder()
                builder.append("\n尊敬的用户：\n")
                builder.append("当前APP")
                appendLinkSpan(builder, "《隐私政策》")
                builder.append("存在内容变更，请重新阅读并同意后继续使用本软件。")
                builder.append("\n")
                return SpannedString(builder)
            }

            PrivacyScene.BOTH_CHANGE -> {
                val builder = SpannableStringBuilder()
                builder.append("\n尊敬的用户：\n")
                builder.append("当前APP")
                appendLinkSpan(builder, "《隐私政策》")
                builder.append("与")
                appendLinkSpan(builder, "《用户协议》")
                builder.append("存在内容变更，请重新阅读并同意后继续使用本软件。")
                builder.append("\n")

                return SpannedString(builder)
            }

            PrivacyScene.FIRST_REMIND -> {
                val builder = SpannableStringBuilder()
                builder.append("\n尊敬的用户：\n")
                builder.append("欢迎使用我们的应用程序。我们非常重视您的隐私保护和个人信息安全。在您开始使用我们的APP之前，请充分阅读")
                appendLinkSpan(builder, "《隐私政策》")
                builder.append("与")
                appendLinkSpan(builder, "《用户协议》")
                builder.append("，以理解我们如何收集、使用和保护您的个人信息。")
                // Only the first reminder adds the paragraph about tapping agree.
                builder.append("\n\n点击“同意”即表示您已阅读并同意我们的隐私政策。")
                builder.append("\n")
                return SpannedString(builder)
            }
        }
    }
}
