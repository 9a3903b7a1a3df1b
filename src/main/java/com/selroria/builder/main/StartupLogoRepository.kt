/*
 * Fetches the logo config for a tenant through AuthApi and returns only its startup logo, or null
 * when the response carries no data.
 */
package com.selroria.builder.main

import com.selroria.basic.network.ServerResponse
import com.selroria.login.login.LogoConfig
import com.selroria.login.login.LogoInfo
import com.selroria.login.login.api.AuthApi

class StartupLogoRepository(
    private val api: AuthApi
) {

    suspend fun fetchStartupLogo(tenantCode: String): LogoInfo? {
        val serverResponse: ServerResponse<LogoConfig> = api.getLogoConfig(tenantCode)
        return serverResponse.data?.startupLogoInfo
    }
}
