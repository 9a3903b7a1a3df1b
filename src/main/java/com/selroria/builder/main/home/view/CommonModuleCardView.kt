package com.selroria.builder.main.home.view

import a7.CommonModuleCardBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.r0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import views.CommonModuleVpAdapter
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.selroria.builder.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import w5.IndicatorPagerConnector

/**
 * Home card that starts in a loading state and later shows modules in a pager with a dots
 * indicator; its button clicks go to the workbench listener.
 */
class CommonModuleCardView : FrameLayout {

    private val binding: CommonModuleCardBinding

    private val adapterLazy: Lazy<CommonModuleVpAdapter>

    private var jumpWorkbenchListener: () -> Unit

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot false so the layout's own root is returned and cast below;
        // addView then attaches it to this card.
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_common_module_card, this, false)
        addView(view)
        // Required children are checked in order, and the first one missing throws with its
        // resource name, so the card cannot be built from an incomplete layout.
        binding = run {
            // id of the view being looked up, reported if it is missing
            var id = R.id.common_module_add_btn
            val commonModuleAddBtn = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (commonModuleAddBtn != null) {
                id = R.id.common_module_container
                val commonModuleContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (commonModuleContainer != null) {
                    id = R.id.common_module_indicator
                    val commonModuleIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, id)
                    if (commonModuleIndicator != null) {
                        id = R.id.common_module_vp
                        val commonModuleVp = ViewBindings.findChildViewById<ViewPager2>(view, id)
                        if (commonModuleVp != null) {
                            id = R.id.loading
                            val loading = ViewBindings.findChildViewById<CircularProgressIndicator>(view, id)
                            if (loading != null) {
                                return@run CommonModuleCardBinding(
                                    view as FrameLayout,
                                    commonModuleAddBtn,
                                    commonModuleContainer,
                                    commonModuleIndicator,
                                    commonModuleVp,
                                    loading
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        jumpWorkbenchListener = {}
        // The lambda reads jumpWorkbenchListener when it is called, not when the adapter is built,
        // so a listener set later still receives adapter clicks.
        adapterLazy = lazy(LazyThreadSafetyMode.NONE) { CommonModuleVpAdapter { jumpWorkbenchListener() } }

        binding.commonModuleVp.adapter = getCommonModuleVpAdapter()
        IndicatorPagerConnector(25).connect(binding.commonModuleIndicator, binding.commonModuleVp)
        binding.commonModuleAddBtn.setOnClickListener {
            jumpWorkbenchListener()
        }
        // A new card shows the spinner until showModules is called.
        showLoading()
    }

    private fun getCommonModuleVpAdapter() = adapterLazy.value

    fun showLoading() {
        binding.run {
            commonModuleContainer.isVisible = false
            commonModuleAddBtn.isVisible = false
            loading.isVisible = true
            // Jumps back to the first page without animation, so the next list starts at page one.
            commonModuleVp.setCurrentItem(ZERO_INDEX, false)
        }
    }

    /**
     * Hides the spinner and the add button and shows the pager container, even for an empty list.
     */
    fun showModules(list: ArrayList<*>) {
        binding.run {
            commonModuleContainer.isVisible = true
            commonModuleAddBtn.isVisible = false
            loading.isVisible = false
            r0_2.I(getCommonModuleVpAdapter(), list)
            // With one module or none there is nothing to page through, so the dots are hidden;
            // two or more items show them.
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
