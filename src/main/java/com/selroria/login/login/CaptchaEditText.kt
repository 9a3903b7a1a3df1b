/*
 * Frame layout wrapping an inflated captcha input and fetch button; fetch clicks go to a listener
 * set later, and a stored coroutine job is cancelled when clear runs.
 */
package com.selroria.login.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.selroria.login.databinding.EditTextCaptchaBinding
import kotlinx.coroutines.Job

class CaptchaEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, so init must add the root itself.
     */
    internal val binding = EditTextCaptchaBinding.inflate(LayoutInflater.from(context), this, false)
    val editText: AppCompatEditText = binding.captchaEdt
    private var fetchCaptchaListener: OnClickListener? = null
    var captchaJob: Job? = null

    init {
        addView(binding.root)
        // Calls the current listener, if any, on each click.
        binding.fetchCaptchaTv.setOnClickListener { fetchCaptchaListener?.onClick(it) }
    }

    fun clear() {
        captchaJob?.cancel(null)
        binding.captchaEdt.setText("")
    }

    fun setOnFetchCaptchaListener(listener: OnClickListener) {
        fetchCaptchaListener = listener
    }
}
