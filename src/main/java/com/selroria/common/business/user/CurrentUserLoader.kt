/*
 * Fetches user info through the API, stores its data, null included, in AppConfig.currentUser,
 * then returns it.
 */
package com.selroria.common.business.user

import com.selroria.basic.data.AppConfig
import com.selroria.basic.data.User
import com.selroria.common.api.EntAdminUserApi

class CurrentUserLoader(private val userApi: EntAdminUserApi) {
    suspend fun loadCurrentUser(): User? {
        return userApi.getUserInfo().data.also {
            AppConfig.currentUser = it
        }
    }
}
