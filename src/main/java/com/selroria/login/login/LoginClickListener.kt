/*
 * Handles clicks on the login screen, with the action number fixed for each listener when it is
 * created choosing the effect.
 */
package com.selroria.login.login

import android.view.View
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.navigate
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage

class LoginClickListener(
    val activity: LoginActivity,
    val action: Int,
) : View.OnClickListener {
    // 0: captcha login, 1: account login, 2: register page, otherwise: address management
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.loginType = LoginMode.CAPTCHA
            }

            1 -> {
                activity.loginType = LoginMode.ACCOUNT
            }

            2 -> {
                // The page address is the configured base origin joined with a fixed hash route,
                // and it is opened in a web page titled 注册.
                val url = AppConfig.baseOrigin + "/builder-h5/#/home/account/register"
                openWebPage(
                    activity, H5Param(
                        url = url,
                        title = "注册"
                    )
                )
            }

            else -> {
                // Any action other than 0, 1 or 2, negative values included, lands here.
                activity.navigate("/login/AddressManageActivity")
            }
        }
    }
}
