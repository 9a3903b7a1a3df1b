/*
 * Base fragment that inflates a view binding, injects router arguments, and drives a loading
 * dialog, pull-to-refresh, toasts and a page state view from a view model. observeViewModel
 * collects two streams: one-off UI events go to onUiEvent, while PageState values from the state
 * flow switch the optional StateView between loading, error and hidden. Subclasses opt in by
 * overriding getRefreshLayout and getStateView; both default to null, which makes those updates do
 * nothing.
 */
package com.selroria.basic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selroria.basic.ui.RefreshLayout
import com.selroria.basic.ui.StateView
import com.therouter.TheRouter
import androidx.fragment.app.Fragment
import com.selroria.basic.ktx.observeFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.selroria.basic.ui.LoadingHelper
import toast.ToastUtils

abstract class BaseFragment<VB: ViewBinding> (private val bindingInflater: (LayoutInflater) -> VB) : Fragment() {
    lateinit var binding: VB
    /**
     * 加载框
     */
    private val loader by lazy { LoadingHelper(requireContext()) }
    open fun getStateView(): StateView? {
        return null
    }

    open fun onUiEvent(event: BaseUiEvent) {
        when (event) {
            is LoadingCommand -> {
                when (val state = event.state) {
                    is LoadingState.ShowLoading -> {
                        if (state.show) {
                            loader.show(state.message)
                        } else {
                            loader.dialog.value.dismiss()
                        }
                    }
                    is LoadingState.Refreshing -> {
                        // For example, Refreshing with refreshing true shows the spinner and false
                        // stops it; with no refresh layout nothing happens.
                        getRefreshLayout()?.isRefreshing = state.refreshing
                    }
                    LoadingState.NoLoading -> {

                    }
                }
            }
            is ToastMessage -> {
                ToastUtils.show(requireContext(), event.message)
            }
        }
    }

    /**
     *
     *  fragment 刷新布局
     */
    open fun getRefreshLayout(): RefreshLayout? {
        return null
    }

    fun <T: BaseViewModel<*>> observeViewModel(viewModel: T, onViewModel: T.() -> Unit) {
        viewModel.sharedFlow.asSharedFlow().observeFlow(this) { uiEvent ->
            onUiEvent(uiEvent)
        }
        viewModel.stateFlow.observeFlow(this) { result ->
            when (result) {
                PageState.Loading -> {
                    getStateView()?.showLoadingState()
                }
                is PageState.ErrorState -> {
                    // The error value is passed to the state view's empty state as it stands.
                    getStateView()?.showEmptyState(result.error)
                }
                PageState.DataLoaded -> {
                    // Loaded data hides the whole state view and sets both of its inner layouts to
                    // invisible.
                    getStateView()?.apply {
                        visibility = View.GONE
                        emptyBinding.root.visibility = View.INVISIBLE
                        loadingBinding.root.visibility = View.INVISIBLE
                    }
                }
                // A null state, such as a state flow's starting value, leaves the views as they
                // are.
                null -> {}
            }
        }
        viewModel.onViewModel()
    }

    abstract fun initView()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
    }

    /**
     * Final, so every subclass gets binding filled before its initView runs.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater(inflater)
        initView()
        return binding.root
    }

}
