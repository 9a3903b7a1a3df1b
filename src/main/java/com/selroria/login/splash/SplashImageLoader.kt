/*
 * Restores the app config, then reads the stored consent flag and logo id. It shows the saved logo
 * PNG from external files, or the bundled background when no id is stored or the file is missing.
 * The image then fades in over one second, and the consent flag is passed on, null if never
 * stored.
 */
package com.selroria.login.splash

import coil.load
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.util.FileUtils
import com.selroria.login.R
import java.io.File

suspend fun SplashActivity.loadSplashImage() {
    AppConfig.restoreConfig(this)
    val privacyAgreed: Boolean? = this.dataStore.getFirstValue(PreferenceKeys.privacyAgreedKey)
    val logoUuid: String = this.dataStore.getFirstValue(PreferenceKeys.logoUuidKey) ?: ""

    val logoPath =
        getExternalFilesDir(null)?.absolutePath + File.separator + logoUuid + ".png"
    if (logoUuid.isBlank() || !FileUtils.isFileExists(logoPath)) {
        binding.ivSplash.load(R.drawable.bg_splash)
    } else {
        binding.ivSplash.load(logoPath)
    }
    binding.ivSplash.animate()
        .alpha(1f)
        .setDuration(1_000)
        .withEndAction { onSplashAnimationEnd(privacyAgreed) }
        .start()
}
