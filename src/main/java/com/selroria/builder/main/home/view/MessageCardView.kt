/*
 * A card view that lists messages through a MessageAdapter and links to the full message list.
 * Loading, error and list states live in the adapter and are switched by the shared
 * showLoadingState, showErrorState and showList helpers. showMessages also rewrites the "more"
 * label from the page total. The jump listener is read at call time, so one set after construction
 * is still used.
 */
package com.selroria.builder.main.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selroria.basic.network.Page
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.builder.R
import com.selroria.builder.databinding.ViewHomeMessageCardBinding
import com.selroria.builder.main.home.UiMessage
import com.selroria.builder.main.home.showErrorState
import com.selroria.builder.main.home.showList
import com.selroria.builder.main.home.showLoadingState

class MessageCardView : FrameLayout {

    private val binding: ViewHomeMessageCardBinding

    private val adapterLazy: Lazy<MessageAdapter>

    /**
     * The more text passes null, and adapter clicks pass the tapped message's id.
     */
    private var jumpWorkbenchListener: (String?) -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_message_card, this, false)
        addView(view)
        // The binding names the first required view that is missing.
        binding = ViewHomeMessageCardBinding.bind(view)

        // A no-op default, so clicks before setOnJumpWorkbenchListener do nothing extra.
        jumpWorkbenchListener = { _ ->

        }
        // Forwards the adapter's argument through the property, so the listener current at click
        // time gets it.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { MessageAdapter(context) { jumpWorkbenchListener(it) } }

        binding.messageRv.adapter = getMessageAdapter()
        binding.messageMoreTv.setOnClickListener {
            openWebPage(context, H5Param(workbenchUrl("message/list"), context.getString(R.string.home_message_title)))
            jumpWorkbenchListener(null)
        }
    }

    private fun getMessageAdapter() = adapterLazy.value

    fun showError(error: String) {
        getMessageAdapter().showErrorState(error)
    }

    /**
     * Clearing puts the adapter back into its loading state rather than an empty list.
     */
    fun clearMessages() {
        getMessageAdapter().showLoadingState()
    }

    fun showMessages(data: Page<UiMessage>) {
        getMessageAdapter().showList(data.items)

        // A missing total counts as 0, which brings back the plain "more" text.
        val total = data.total ?: 0
        // The count is capped at 99: a total of 0 shows the "more" string, 42 shows "42" with the
        // suffix, and 150 shows "99+".
        binding.messageMoreTv.text = if (total <= 0) {
            context.getString(R.string.more)
        } else if (total > 99) {
            "99+条新消息"
        } else {
            "${total}条新消息"
        }
    }

    fun setOnJumpWorkbenchListener(listener: (String?) -> Unit) {
        jumpWorkbenchListener = listener
    }

}
