package com.selroria.login.privacy

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.selroria.basic.R
import com.selroria.basic.data.AppConfig
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage

/** Lets the dialog's text follow its links; one is shared by every dialog. */
class LinkMovementHelper : LinkMovementMethod() {
    companion object {
        var instance: LinkMovementHelper? = null
    }
}

/** A link in the privacy text: 《隐私政策》 opens the privacy policy, any other the user agreement. */
class PrivacyLinkSpan(private val text: String, private val fragment: PrivacyDialogFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = fragment.requireContext()
        val privacy = text == context.getString(R.string.privacy_policy)
        val path = if (privacy) "/builder-h5/#/home/common/privacy" else "/builder-h5/#/home/common/agreement"
        openWebPage(context, H5Param(AppConfig.baseOrigin + path, text))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
