package com.selroria.login.login.captcha

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore
import com.selroria.basic.datastore.getFirstValue
import databinding.FragmentCaptchaLoginBinding

/**
 * A missing saved username gives an empty string, so the field is always overwritten.
 */
internal suspend fun FragmentCaptchaLoginBinding.fillSavedUsername(mFragment: CaptchaLoginFragment) {
    val usernameKey = mFragment.requireContext().getDataStore().getFirstValue(PreferenceKeys.usernameKey) ?: ""
    this.phoneInput.setText(usernameKey)
}
