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
import views.TodoTaskAdapter
import com.selroria.basic.network.Page
import com.selroria.builder.R

/**
 * Home card listing to-do tasks, with a header text that shows the pending count.
 */
class TodoTaskCardView : FrameLayout {

    private val binding: CardListBinding

    private val adapterLazy: Lazy<TodoTaskAdapter>

    private var jumpWorkbenchListener: () -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_todo_task_card, this, false)
        addView(view)
        binding = run {
            // id of the view being looked up, reported if it is missing
            var id = R.id.todo_task_more_tv
            val moreTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (moreTv != null) {
                id = R.id.todo_task_rv
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    return@run CardListBinding(view as ConstraintLayout, moreTv, recyclerView, 3)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Does nothing until setOnJumpWorkbenchListener is called.
        jumpWorkbenchListener = {}
        // Reads the listener field on every call, so a listener set after construction still gets
        // adapter clicks.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { TodoTaskAdapter(context) { jumpWorkbenchListener() } }

        binding.recyclerView.adapter = getTodoTaskAdapter()
        binding.moreTv.setOnClickListener {
            jumpWorkbenchListener()
        }
    }

    private fun getTodoTaskAdapter() = adapterLazy.value

    fun showError(error: String) {
        r0_2.m(getTodoTaskAdapter(), error)
    }

    fun clearTasks() {
        r0_2.A(getTodoTaskAdapter())
    }

    fun showTasks(data: Page) {
        r0_2.I(getTodoTaskAdapter(), data.items)

        // A null total counts as zero and shows the "more" label. Totals above 99 are capped, so
        // 250 shows as 99+ and 7 shows as 7.
        val total = data.total ?: 0
        binding.moreTv.text = if (total <= 0) {
            z_2.x0(context, R.string.more)
        } else if (total > 99) {
            "99+条待办"
        } else {
            "${total}条待办"
        }
    }

    fun setOnJumpWorkbenchListener(listener: () -> Unit) {
        jumpWorkbenchListener = listener
    }

}
