package com.selroria.login.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.R as BasicR
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getSync
import com.selroria.login.R
import com.selroria.login.databinding.ActivityLoginBinding
import com.selroria.login.login.account.AccountLoginFragment
import com.selroria.login.login.captcha.CaptchaLoginFragment
import com.selroria.login.update.UpdateIntent.CheckUpdate
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import util.ActivityTracker

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Starts as CAPTCHA; onCreate moves it to the login type saved in the data store. Setting the
     * same mode again neither saves it nor replaces the fragment.
     */
    var loginType: LoginMode by Delegates.observable(LoginMode.CAPTCHA) { _, oldValue, newValue ->
        if (oldValue !== newValue) {
            lifecycleScope.launch { saveLoginType(this@LoginActivity, newValue) }
            onLoginModeChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0 and 1 switch the tab, 2 opens the register page, 3 the address management.
        binding.captchaLoginTv.setOnClickListener(LoginClickListener(this, 0))
        binding.accountLoginTv.setOnClickListener(LoginClickListener(this, 1))
        binding.registerTv.setOnClickListener(LoginClickListener(this, 2))
        binding.addressTv.setOnClickListener(LoginClickListener(this, 3))

        binding.root.apply {
            setOnClickListener { ActivityTracker.hideSoftInput(window) }
            setOnApplyWindowInsetsListener { view, insets ->
                val bars = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the top and bottom by the system bar insets and keeps the side padding. The
                // insets are returned unconsumed.
                view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
                insets
            }
        }

        // The saved login type, read synchronously, or CAPTCHA if none is saved. valueOf throws if
        // the saved text names no LoginMode. Observable does not fire for an unchanged value, so
        // then the first fragment must be shown here.
        val savedType = LoginMode.valueOf(getSync(dataStore, PreferenceKeys.loginTypeKey) ?: "CAPTCHA")
        if (savedType == loginType) onLoginModeChanged() else loginType = savedType
    }

    override fun onResume() {
        super.onResume()
        // A base URL that differs from the one the tenant config was loaded for triggers a reload
        // of the config and an update check.
        val newTenantCode = AppConfig.baseUrl
        val oldTenantCode = loginViewModel.tenantCode
        if(newTenantCode != oldTenantCode){
            loginViewModel.dispatchIntent(LoginIntent.Refresh)

            viewModel.dispatchIntent(CheckUpdate(true))
        }
    }

    fun onLoginModeChanged() {
        styleTab(binding.captchaLoginTv, loginType==LoginMode.CAPTCHA)
        styleTab(binding.accountLoginTv, loginType==LoginMode.ACCOUNT)
        supportFragmentManager.commit {
            val fragment: Fragment = when(loginType) {
                LoginMode.CAPTCHA -> {
                    // Falls back to direct construction when the router returns no fragment.
                    TheRouter.build("/login/CaptchaLoginFragment").createFragment<CaptchaLoginFragment>() ?: CaptchaLoginFragment()
                }
                LoginMode.ACCOUNT -> {
                    TheRouter.build("/login/AccountLoginFragment").createFragment<AccountLoginFragment>() ?: AccountLoginFragment()
                }
            }
            // Uses replace, so the container holds only the fragment for the current tab.
            replace(R.id.container_fragment, fragment)
        }
    }

    private fun styleTab(view: AppCompatTextView, selected: Boolean){
        view.textSize = if (selected) 18f else 16f
        view.paint.isFakeBoldText = selected
        view.setTextColor(getColor(if (selected) BasicR.color.n100 else BasicR.color.n70))
    }

}
