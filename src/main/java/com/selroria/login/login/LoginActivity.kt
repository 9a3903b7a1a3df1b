package com.selroria.login.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import com.selroria.basic.R as BasicR
import com.selroria.basic.base.BaseFragment
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore2
import com.selroria.basic.datastore.getSync
import com.selroria.login.R
import com.selroria.login.databinding.ActivityLoginBinding
import com.selroria.login.login.account.AccountLoginFragment
import com.selroria.login.login.captcha.CaptchaLoginFragment
import com.selroria.login.update.UpdateIntent
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import startup.StartupTracker

@AndroidEntryPoint
class LoginActivity : BaseVBActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    private val viewModel2: LoginViewModel by viewModels()

    /**
     * Starts from the login type saved in the data store, read synchronously, or CAPTCHA if none
     * is saved. valueOf throws if the saved text names no LoginType. The observer runs on every
     * assignment, even of the same value, so tapping the selected tab replaces the fragment again.
     */
    private var currentLoginType: LoginType by Delegates.observable(
        LoginType.valueOf(getDataStore2().getSync(PreferenceKeys.LOGIN_TYPE) ?: "CAPTCHA"),
    ) { _, _, _ -> showLoginFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.captchaTab.setOnClickListener {
            currentLoginType = LoginType.CAPTCHA
        }

        binding.accountTab.setOnClickListener {
            currentLoginType = LoginType.ACCOUNT
        }

        // 帮助
        binding.helpView.setOnClickListener {
            val intent = OpenIntent.htmlText(this@LoginActivity, "帮助", ApiClientManager.instance.host + "frontend-web/public/label/docs/FAQ-for-app")
            startActivity(intent)
        }

        binding.rootContainer.apply {
            setOnClickListener { app.ui.hideKeyboard(this@LoginActivity) }
            setOnApplyWindowInsetsListener { view, insets ->
                val bars = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the top and bottom by the system bar insets and keeps the side padding. The
                // insets are returned unconsumed.
                view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
                insets
            }
        }
        // Observable does not fire for its initial value, so the first fragment must be shown
        // here.
        showLoginFragment()

        StartupTracker.markReady()
    }

    override fun onResume() {
        super.onResume()
        // A base URL that differs from the view model's tenant code triggers a reload of login
        // data and an update check. onUpdateChecked is set to a no-op first.
        val newTenantCode = AppConfig.baseUrl
        val oldTenantCode = viewModel2.tenantCode
        if(newTenantCode != oldTenantCode){
            viewModel2.dispatchIntent(LoginIntent.Refresh)
            onUpdateChecked = { }

            viewModel.dispatchIntent(UpdateIntent.CheckUpdate(true))
        }
    }

    private fun showLoginFragment() {
        styleTab(binding.captchaTab, currentLoginType==LoginType.CAPTCHA)
        styleTab(binding.accountTab, currentLoginType==LoginType.ACCOUNT)
        supportFragmentManager.commit {
            val fragment: BaseFragment = when(currentLoginType) {
                LoginType.CAPTCHA -> {
                    // Falls back to direct construction when the router returns no fragment.
                    TheRouter.build("/login/CaptchaLoginFragment").createFragment<CaptchaLoginFragment>() ?: CaptchaLoginFragment()
                }
                LoginType.ACCOUNT -> {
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
