package com.selroria.builder.main.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selroria.basic.network.Page
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.builder.R
import com.selroria.builder.databinding.ViewHomeTodoTaskCardBinding
import com.selroria.builder.main.home.UiTodoTask
import com.selroria.builder.main.home.showErrorState
import com.selroria.builder.main.home.showList
import com.selroria.builder.main.home.showLoadingState

class TodoTaskCardView : FrameLayout {

    private val binding: ViewHomeTodoTaskCardBinding

    private val adapterLazy: Lazy<TodoTaskAdapter>

    private var jumpWorkbenchListener: () -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_todo_task_card, this, false)
        addView(view)
        // The binding names the first required view that is missing.
        binding = ViewHomeTodoTaskCardBinding.bind(view)

        // A no-op default until setOnJumpWorkbenchListener replaces it.
        jumpWorkbenchListener = {}
        // The lambda reads the property at click time, so a later listener is the one that runs.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { TodoTaskAdapter(context) { jumpWorkbenchListener() } }

        binding.todoTaskRv.adapter = getTodoTaskAdapter()
        binding.todoTaskMoreTv.setOnClickListener {
            openWebPage(context, H5Param(workbenchUrl("todoTask/list"), context.getString(R.string.home_todo_task_title)))
            // Runs after the web page is opened, so the caller learns of the jump.
            jumpWorkbenchListener()
        }
    }

    private fun getTodoTaskAdapter() = adapterLazy.value

    fun showError(error: String) {
        getTodoTaskAdapter().showErrorState(error)
    }

    /**
     * Clearing shows the adapter's loading state, not an empty list.
     */
    fun clearTasks() {
        getTodoTaskAdapter().showLoadingState()
    }

    fun showTasks(data: Page<UiTodoTask>) {
        getTodoTaskAdapter().showList(data.items)

        // A null total is treated as 0 and falls back to the "more" string.
        val total = data.total ?: 0
        // Totals above 99 are capped: 0 shows "more", 7 shows "7" with the suffix, and 120 shows
        // "99+".
        binding.todoTaskMoreTv.text = if (total <= 0) {
            context.getString(R.string.more)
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
