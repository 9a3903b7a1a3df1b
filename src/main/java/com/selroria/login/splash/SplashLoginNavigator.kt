/*
 * Saves consent as true before navigating from the dialog to the login route, so the flag is
 * stored before the splash is left.
 */
package com.selroria.login.splash

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.putValue
import com.selroria.basic.ktx.navigate
import com.selroria.login.privacy.PrivacyDialogFragment

suspend fun SplashActivity.navigateToLogin(privacyDialogFragment: PrivacyDialogFragment) {
    this.dataStore.putValue(PreferenceKeys.privacyAgreedKey, true)

    privacyDialogFragment.navigate("/login/LoginActivity")
}
