package com.selroria.login.splash

import app.ui.ViewHelper
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.put
import com.selroria.login.privacy.PrivacyDialogFragment

suspend fun SplashActivity.navigateToLogin(privacyDialogFragment: PrivacyDialogFragment) {
    // Consent is persisted before navigating, so the next launch already sees the flag as true.
    this.dataStore.put(PreferenceKeys.privacyAgreedKey, true)

    ViewHelper.navigateFragment(
        fragment = privacyDialogFragment,
        arouter = "/login/LoginActivity"
    )
}
