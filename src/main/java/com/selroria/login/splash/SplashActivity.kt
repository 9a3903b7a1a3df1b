package com.selroria.login.splash

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.base.BaseActivity
import com.selroria.basic.ktx.ObjectPair
import com.selroria.basic.ktx.navigate
import com.selroria.basic.network.TokenManager
import com.selroria.login.databinding.ActivitySplashBinding
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.login.privacy.PrivacyScene
import kotlinx.coroutines.launch

/**
 * The launcher: shows the startup logo, then the privacy dialog or the next screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>(SplashBindingInflater) {

    val privacyDialog = lazy {
        PrivacyDialogFragment().apply {
            // The dialog is told it is the first reminder through the "scene" argument.
            arguments = bundleOf("scene" to PrivacyScene.FIRST_REMIND)
            contentHelper = ObjectPair(this, this@SplashActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { loadSplashImage() }
    }

    fun onSplashAnimationEnd(accepted: Boolean?) {
        // Only an explicit true navigates; null or false shows the privacy dialog. A blank
        // token routes to login instead of main.
        if (accepted == true) {
            navigate(if (TokenManager.accessToken.isBlank()) "/login/LoginActivity" else "/main/MainActivity")
        } else {
            privacyDialog.value.show(supportFragmentManager, "")
        }
    }

    suspend fun onPrivacyAgreed(dialog: PrivacyDialogFragment) {
        navigateToLogin(dialog)
    }
}
