package com.selroria.builder.main.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selroria.basic.data.AppConfig
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.basic.ui.StateView
import com.selroria.builder.R
import com.selroria.builder.databinding.VpItemCommonModuleBinding
import com.selroria.builder.main.app.Module
import com.selroria.builder.main.app.ModuleSectionAdapter
import com.selroria.builder.main.home.UiMessage
import com.selroria.builder.main.home.UiTodoTask
import com.selroria.builder.main.home.formatDate
import util.InsetsUtil

/** The web page of the home tab at the given path of the workbench. */
internal fun workbenchUrl(path: String): String = AppConfig.baseOrigin + "/workbench-h5/#/home/workbench/" + path

/**
 * The common modules' pager: each page is a grid of up to eight modules (the last entry of the
 * last page being the one for adding modules). A tap opens the entry's web page, then calls
 * [onJump] so the section reloads when the tab shows again.
 */
class CommonModuleVpAdapter(private val onJump: () -> Unit) : RecyclerView.Adapter<CommonModuleVpAdapter.PageHolder>() {

    class PageHolder(val binding: VpItemCommonModuleBinding) : RecyclerView.ViewHolder(binding.root)

    private var pages: List<List<Module>> = emptyList()

    @Suppress("NotifyDataSetChanged")
    fun submitList(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        pages = (list ?: emptyList<Any>()) as List<List<Module>>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(VpItemCommonModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val adapter = CommonModuleAdapter()
        adapter.submitList(pages[position])
        adapter.setOnItemClickListener { a, _, index ->
            val module = a.getItem(index) ?: return@setOnItemClickListener
            val context = holder.itemView.context
            if (module.type == "setting") {
                openWebPage(context, H5Param(workbenchUrl("module/add"), context.getString(R.string.home_common_module_title)))
            } else {
                val jumpUrl = module.jumpUrl ?: ""
                if (jumpUrl.isBlank()) return@setOnItemClickListener
                val url = if (jumpUrl.startsWith("http")) jumpUrl else AppConfig.baseOrigin + jumpUrl
                openWebPage(context, H5Param(url, module.name))
            }
            onJump()
        }
        holder.binding.recyclerView.adapter = adapter
    }

    override fun getItemCount(): Int = pages.size
}

/** One page of common modules: the icon and the name of each. */
class CommonModuleAdapter : BaseQuickAdapter<Module, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.rv_item_module, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Module?) {
        holder.setText(R.id.module_tv, item?.name)
        // A "setting" module shows the add-module drawable. Any other module shows its Base64 icon
        // decoded to bytes, and a null module or icon falls back to the default drawable.
        val iconData: Any = when {
            item == null -> R.drawable.ic_default_module
            item.type == "setting" -> R.drawable.ic_add_common_module
            else -> ModuleSectionAdapter.decodeIcon(item.iconBase64) ?: R.drawable.ic_default_module
        }
        // Icons are drawn with 8 dp rounded corners.
        holder.getView<android.widget.ImageView>(R.id.module_iv).load(iconData) {
            error(R.drawable.ic_default_module)
            transformations(RoundedCornersTransformation(InsetsUtil.dp(8).toFloat()))
        }
    }
}

/** The unread messages: a tap opens the message and passes its id on. */
class MessageAdapter(context: Context, private val onJump: (String?) -> Unit) : BaseQuickAdapter<UiMessage, QuickViewHolder>() {
    init {
        isStateViewEnable = true
        stateView = StateView(context, null)
        setOnItemClickListener { a, _, index ->
            val message = a.getItem(index) ?: return@setOnItemClickListener
            openWebPage(context, H5Param(workbenchUrl("message/view") + "?id=" + message.id, message.title ?: ""))
            onJump(message.id)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.rv_item_message, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UiMessage?) {
        holder.setText(R.id.module_tv, item?.moduleName)
        holder.setText(R.id.title_tv, item?.title)
        holder.setText(R.id.date_tv, formatDate(item?.noticeTime))
        holder.getView<android.widget.ImageView>(R.id.module_iv).load(item?.moduleIcon) {
            placeholder(R.drawable.ic_default_module)
            error(R.drawable.ic_default_module)
        }
    }
}

/** The to-dos: a tap opens the to-do, then calls [onJump]. */
class TodoTaskAdapter(context: Context, private val onJump: () -> Unit) : BaseQuickAdapter<UiTodoTask, QuickViewHolder>() {
    init {
        isStateViewEnable = true
        stateView = StateView(context, null)
        setOnItemClickListener { a, _, index ->
            val task = a.getItem(index) ?: return@setOnItemClickListener
            openWebPage(context, H5Param(workbenchUrl("todoTask/view") + "?id=" + task.id, task.title ?: ""))
            onJump()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.rv_item_todo_task, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UiTodoTask?) {
        holder.setText(R.id.module_tv, item?.moduleName)
        holder.setText(R.id.title_tv, item?.title)
        holder.setText(R.id.date_tv, formatDate(item?.createTime))
        holder.getView<android.widget.ImageView>(R.id.module_iv).load(item?.moduleIcon) {
            placeholder(R.drawable.ic_default_module)
            error(R.drawable.ic_default_module)
        }
    }
}
