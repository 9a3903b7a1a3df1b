/*
 * A card view for common modules: it inflates its layout into itself, binds a ViewPager2 of
 * modules to a page indicator, and switches between a loading state and a module pager. The
 * constructor ends in showLoading, so the card stays on the spinner until showModules supplies a
 * list. The add button and the adapter's callback both end in the same jump listener, which is
 * read at call time, so a listener set after construction still takes effect.
 */
package com.selroria.builder.main.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.builder.R
import com.selroria.builder.databinding.ViewHomeCommonModuleCardBinding

class CommonModuleCardView : FrameLayout {

    val binding: ViewHomeCommonModuleCardBinding

    private val adapterLazy: Lazy<CommonModuleVpAdapter>

    private var jumpWorkbenchListener: () -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without attaching, then added by hand, so the inflated root is the view that
        // gets bound.
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_common_module_card, this, false)
        addView(view)
        binding = ViewHomeCommonModuleCardBinding.bind(view)

        jumpWorkbenchListener = {}
        // The callback calls the property, not its current value, so later calls to
        // setOnJumpWorkbenchListener reach the adapter too.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { CommonModuleVpAdapter { jumpWorkbenchListener() } }

        binding.commonModuleVp.adapter = getCommonModuleVpAdapter()
        binding.commonModuleIndicator.setViewPager2(binding.commonModuleVp)
        binding.commonModuleAddBtn.setOnClickListener {
            openWebPage(context, H5Param(workbenchUrl("module/add"), context.getString(R.string.home_common_module_title)))
            jumpWorkbenchListener()
        }
        showLoading()
    }

    private fun getCommonModuleVpAdapter() = adapterLazy.value

    fun showLoading() {
        binding.run {
            commonModuleContainer.isVisible = false
            commonModuleAddBtn.isVisible = false
            loading.isVisible = true
            // Jumps back to the first page without animation, so the next list starts at page 0.
            commonModuleVp.setCurrentItem(ZERO_INDEX, false)
        }
    }

    fun showModules(list: ArrayList<*>) {
        binding.run {
            commonModuleContainer.isVisible = true
            commonModuleAddBtn.isVisible = false
            loading.isVisible = false
            getCommonModuleVpAdapter().submitList(list)
            // The indicator is only shown for more than one page: a list of 1 hides it, a list of
            // 3 shows it.
            commonModuleIndicator.isVisible = list.size > 1
        }
    }

    fun setOnJumpWorkbenchListener(listener: () -> Unit) {
        jumpWorkbenchListener = listener
    }

    companion object {
        private const val ZERO_INDEX = 0
    }

}
