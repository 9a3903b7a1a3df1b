/*
 * Binds module rows in a list: each row shows the module name in module_tv and loads an icon into
 * module_iv with 8dp rounded corners. The type given at construction decides how the icon is
 * chosen; both types inflate the same row layout.
 */
package views

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.r0_2
import androidx.recyclerview.widget.RecyclerView
import coil.a_2
import coil.request.h_2
import coil.util.e_2
import com.selroria.builder.R
import com.selroria.builder.main.app.Module
import dimens.dp
import app.viewholder.ItemViewHolder
import imaging.RoundedCornersTransformation
import recycler.BaseListAdapter

class ModuleListAdapter(
	data: MutableList<Any>,
	kind: Int,
	private val type: Int
) : BaseListAdapter(kind, data) {
	override fun createViewHolder(context: Context, group: ViewGroup): ItemViewHolder {
		return when (type) {
			0 -> ItemViewHolder(group, R.layout.rv_item_module)
			else -> ItemViewHolder(group, R.layout.rv_item_module)
		}
	}

	override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
		when (type) {
			0 -> {
				val itemHolder = holder as ItemViewHolder
				val module = data as Module?
				itemHolder.setText2(module?.name, R.id.module_tv)
				itemHolder.findView<AppCompatImageView?>(R.id.module_iv)?.let {
					// In type 0, a module whose type is "setting" shows the add-module drawable.
					// Otherwise base64 text is wrapped as a data URI and passed through r0_2.c,
					// and a null module or a missing icon falls back to the default drawable.
					val iconData: Any =
						if (module != null) (if (module.type == "setting") R.drawable.ic_add_common_module else module.iconBase64
							?.let { b64 -> r0_2.c("data:image/;base64,${b64}") }
							?: R.drawable.ic_default_module) else R.drawable.ic_default_module
					// A new request is built on every bind and handed to the loader returned by
					// a_2.a for the image view's context.
					val imageLoader = a_2.a(it.context)
					val builder = h_2(it.context)
					builder.c = iconData
					builder.b(it)
					builder.e = e_2.d(listOf(RoundedCornersTransformation(dp(8))))
					imageLoader.b(builder.a())
				}
			}
			else -> {
				val itemHolder = holder as ItemViewHolder
				val module = data as Module?
				itemHolder.setText2(module?.name, R.id.module_tv)
				itemHolder.findView<AppCompatImageView?>(R.id.module_iv)?.let {
					// Other types have no setting case, so the icon is either the base64 data URI
					// or the default drawable.
					val iconData: Any =
						module?.iconBase64?.let { d ->
							"data:image/;base64,${d}"
						}?.let { d ->
							r0_2.c(d)
						}
							?: R.drawable.ic_default_module
					val imageLoader = a_2.a(it.context)
					val builder = h_2(it.context)
					builder.c = iconData
					builder.b(it)
					builder.e = e_2.d(listOf(RoundedCornersTransformation(dp(8))))
					imageLoader.b(builder.a())
				}
			}
		}
	}
}
