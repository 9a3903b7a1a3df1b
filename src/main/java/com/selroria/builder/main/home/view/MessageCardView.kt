package com.selroria.builder.main.home.view

import a7.CardListBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.z_2
import androidx.viewbinding.ViewBindings
import views.MessageAdapter
import com.selroria.basic.network.Page
import com.selroria.builder.R

/**
 * Home card listing messages, with a header text that shows the new-message count.
 */
class MessageCardView : FrameLayout {

    private val binding: CardListBinding

    private val adapterLazy: Lazy<MessageAdapter>

    /**
     * The more text passes the recent_message string, and adapter clicks pass on the adapter's own
     * value.
     */
    private var jumpWorkbenchListener: (String) -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_message_card, this, false)
        addView(view)
        binding = run {
            // id of the view being looked up, reported if it is missing
            var id = R.id.message_more_tv
            val moreTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (moreTv != null) {
                id = R.id.message_rv
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.message_title_tv
                    // The title view is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                        return@run CardListBinding(view as ConstraintLayout, moreTv, recyclerView, 2)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Does nothing until setOnJumpWorkbenchListener is called.
        jumpWorkbenchListener = { _ ->

        }
        // Reads the listener field on every call, so a later replacement still applies.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { MessageAdapter(context) { jumpWorkbenchListener(it) } }

        binding.recyclerView.adapter = getMessageAdapter()
        binding.moreTv.setOnClickListener {
            jumpWorkbenchListener(context.getString(R.string.recent_message))
        }
    }

    private fun getMessageAdapter() = adapterLazy.value

    fun showError(error: String) {
        r0_2.m(getMessageAdapter(), error)
    }

    fun clearMessages() {
        r0_2.A(getMessageAdapter())
    }

    fun showMessages(data: Page) {
        r0_2.I(getMessageAdapter(), data.items)

        // A null total counts as zero, which shows the plain "more" label. Counts above 99 are
        // capped, so 150 shows as 99+ and 5 shows as 5.
        val total = data.total ?: 0
        binding.moreTv.text = if (total <= 0) {
            z_2.x0(context, R.string.more)
        } else if (total > 99) {
            "99+条新消息"
        } else {
            "${total}条新消息"
        }
    }

    fun setOnJumpWorkbenchListener(listener: (String) -> Unit) {
        jumpWorkbenchListener = listener
    }

}
