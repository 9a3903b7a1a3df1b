package com.selroria.builder.main.me

import androidx.fragment.app.activityViewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.selroria.basic.ktx.navigate
import com.selroria.basic.ktx.observeFlow
import com.selroria.builder.R
import com.selroria.builder.databinding.FragmentMeBinding
import com.selroria.builder.main.Init
import com.selroria.builder.main.MainViewModel
import com.selroria.builder.main.app.InsetsPaddingListener
import util.InsetsUtil

class MeFragment : Hilt_MeFragment<FragmentMeBinding>() {

    /**
     * Scoped to the activity, so this fragment shares the MainViewModel instance with the activity
     * and with any other fragment that uses it.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun initView() {
        binding.run {
            root.setOnApplyWindowInsetsListener(InsetsPaddingListener(2))
            avatarIv.load(R.drawable.ic_avatar) {
                transformations(RoundedCornersTransformation(InsetsUtil.dp(4).toFloat()))
            }
            settingLayout.setOnClickListener { navigate("/main/SettingActivity") }
        }

        // The current user, once MainViewModel has loaded it (AppConfig.currentUser).
        viewModel.currentUserState.observeFlow(this) { userState ->
            if (userState != null) {
                val user = userState.user
                binding.nicknameTv.text = user.realName
                binding.usernameTv.text = "用户名：" + user.username
                binding.orgTv.text = user.userOrgInfo?.orgName.orEmpty()
                binding.postTv.text = user.postInfo?.postName.orEmpty()
                binding.mobileTv.text = user.mobile.orEmpty()
            }
        }
    }

    /**
     * Called only when the fragment is hidden or shown, not when it is first added, so Init is
     * sent each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.dispatchIntent(Init(retryOnError = true))
        }
    }

}
