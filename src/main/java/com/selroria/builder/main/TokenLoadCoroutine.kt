package com.selroria.builder.main

import com.selroria.basic.data.AppConfig

/**
 * 加载token
 */
suspend fun MainViewModel.loadToken() {
    // Overwrites the global access token with whatever loadLoginVersion returns.
    AppConfig.accessToken = loginRepository.loadLoginVersion()
}
