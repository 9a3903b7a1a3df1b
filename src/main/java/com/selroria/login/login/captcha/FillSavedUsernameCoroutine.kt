/*
 * Fills the phone field with the username last saved in the data store, or empty text when none is
 * stored; requireContext needs the fragment attached.
 */
package com.selroria.login.login.captcha

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.login.databinding.FragmentCaptchaLoginBinding

internal suspend fun FragmentCaptchaLoginBinding.fillSavedUsername(loginFragment: CaptchaLoginFragment) {
    val username = loginFragment.requireContext().dataStore.getFirstValue(PreferenceKeys.usernameKey) ?: ""
    this.phoneEdt.setText(username)
}
