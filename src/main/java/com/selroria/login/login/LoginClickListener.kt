package com.selroria.login.login

import android.view.View
import androidx.compose.runtime.r_2
import com.selroria.basic.data.AppConfig
import app.ui.ViewHelper
import router.WebRouter
import web.WebParam

class LoginClickListener(
    val activity: LoginActivity,
    val action: Int,
) : View.OnClickListener {
    // 0: captcha login, 1: account login, 2: register page, otherwise: address management
    override fun onClick(v: View?) {
        // Actions 0 and 1 only switch loginType on the activity; nothing is opened.
        when (action) {
            0 -> {
                activity.loginType = LoginMode.CAPTCHA
            }

            1 -> {
                activity.loginType = LoginMode.ACCOUNT
            }

            2 -> {
                // The register page URL is built from AppConfig.baseOrigin plus a fixed hash
                // route.
                val url = r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/account/register")
                WebRouter.open(
                    activity, WebParam(
                        source = 4,
                        webUrl = url,
                        webTitle = "注册"
                    )
                )
            }

            else -> {
                // Every action other than 0, 1 and 2 lands here, negative values included.
                ViewHelper.navigate(activity, "/login/AddressManageActivity", null, null, 6)
            }
        }
    }
}
