/*
 * A form field pairing a text input with a tappable captcha image. setImgCaptcha stores the
 * captcha and shows its base64-decoded bytes as the image. Tapping the image only notifies the
 * update listener through onComplete; the listener can be set directly or through
 * setOnUpdateImgCaptchaListener. getImgCaptchaCode joins the stored captcha's code with the typed
 * text.
 */
package com.selroria.login.login

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import coil.load
import com.selroria.login.databinding.EditTextImgCaptchaBinding

class ImgCaptchaEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = EditTextImgCaptchaBinding.inflate(LayoutInflater.from(context), this, true)
    val editText: AppCompatEditText = binding.imgCaptchaEdt

    private var imgCaptcha: ImgCaptcha? = null
    var updateListener: LoginCallback? = null

    fun getImgCaptchaCode(): ImgCaptchaCode {
        // Before any setImgCaptcha call, the code part is an empty string, paired with whatever
        // has been typed.
        return ImgCaptchaCode(imgCaptcha?.captchaCode ?: "", editText.text.toString())
    }

    init {
        binding.imgCaptchaIv.setOnClickListener {
            updateListener?.onComplete()
        }
    }

    fun setImgCaptcha(imgCaptcha: ImgCaptcha){
        this.imgCaptcha = imgCaptcha
        // The captcha image arrives as base64; its decoded bytes are loaded as the image
        val bitmap = Base64.decode(imgCaptcha.img.orEmpty(), Base64.DEFAULT)
        binding.imgCaptchaIv.load(bitmap)
    }

    fun setOnUpdateImgCaptchaListener(listener: LoginCallback){
        updateListener = listener
    }
}
