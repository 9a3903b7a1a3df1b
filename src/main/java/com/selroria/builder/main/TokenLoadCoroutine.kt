package com.selroria.builder.main

import com.selroria.basic.data.AppConfig

/**
 * 加载token
 */
suspend fun MainViewModel.loadToken() {
    // AppConfig.accessToken holds the login version ("V1" or "V2"), which the settings read to
    // pick the account screen; logout clears it.
    AppConfig.accessToken = loginRepo.loadLoginVersion()
}
