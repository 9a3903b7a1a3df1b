package com.selroria.builder.main.me

import a7.FragmentMeBinding
import app.common.LambdaAction
import androidx.fragment.app.activityViewModels
import app.listeners.OnClickAction
import coil.load
import com.selroria.basic.base.BaseFragmentCallback
import com.selroria.builder.R
import com.selroria.builder.main.InitParams
import com.selroria.builder.main.MainViewModel
import com.selroria.builder.main.app.InsetsPaddingListener
import dagger.hilt.android.AndroidEntryPoint
import ea.InsetsUtil
import h4.RoundCornerTransformation
import kotlinx.coroutines.flow.n0_2
import w9.FlowObserver

@AndroidEntryPoint
class MeFragment : Hilt_MeFragment<FragmentMeBinding>(FragmentMeBinding::inflate) {

    /**
     * Scoped to the activity, so this fragment shares the MainViewModel instance with the activity
     * and with any other fragment that uses it.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun initView() {
        binding.run {
            root.setOnApplyWindowInsetsListener(InsetsPaddingListener(2))
            avatarIv.load(R.drawable.ic_avatar) {
                transformations(RoundCornerTransformation(InsetsUtil.dp(4)))
            }
            settingLayout.setOnClickListener(OnClickAction(6, this@MeFragment))
        }

        viewModel.run {
            FlowObserver.observe(n0_2(userInfo), this@MeFragment, BaseFragmentCallback(this@MeFragment, 0))
            FlowObserver.observe(activeOrganization, this@MeFragment, BaseFragmentCallback(this@MeFragment, 1))
            FlowObserver.observe(eventFlow, this@MeFragment, LambdaAction(13, this@MeFragment))
        }
    }

    /**
     * Called only when the fragment is hidden or shown, not when it is first added, so InitParams
     * is sent each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.dispatchIntent(InitParams(null, 2))
        }
    }

}
