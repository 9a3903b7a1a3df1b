/*
 * Request body for the update check, filled by default with the running app version and the
 * platform of the current environment.
 */
package com.selroria.login.update

import com.selroria.basic.data.AppConfig
import util.ActivityTracker
import com.selroria.basic.data.platformName
import kotlinx.serialization.Serializable

@Serializable
data class CheckUpdateParam(
    val appId: String = "builder_app",
    val version: String = ActivityTracker.getAppVersionName(),
    val platform: String = AppConfig.environment.platformName()
)
