/*
 * Wraps the auth and tenant API calls and unwraps each response's data field. Missing data
 * becomes, depending on the call, a ServerException, a null result, the "V1" default or a !!
 * failure. Login-type calls pass their LoginResult to saveTokens, which sets TokenManager's
 * in-memory tokens at once. If the tracked current activity is an AppCompatActivity, saveTokens
 * also writes the tokens to that activity's dataStore in a coroutine on its lifecycleScope. These
 * writes are not awaited, so callers return before persistence finishes.
 */
package com.selroria.login.login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.data.SwitchTenantParam
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.putValue
import com.selroria.basic.network.ServerException
import com.selroria.basic.network.TokenManager
import com.selroria.common.api.EntAdminUserApi
import com.selroria.login.login.api.AuthApi
import kotlinx.coroutines.launch
import retrofit2.HttpException
import util.ActivityTracker

class LoginRepository(
    private val authApi: AuthApi,
    private val entAdminUserApi: EntAdminUserApi,
) {

    suspend fun loadImgCaptcha() = authApi.getImgCaptcha().data


    /**
     * Both a null data and a null credential throw the same ServerException with code 0.
     */
    suspend fun fetchCredential(param: CredentialParam): String =
        authApi.credential(param).data?.credential ?: throw ServerException("认证失败", 0, false)

    suspend fun bindAccount(param: BindAccountParam): BindResult =
        authApi.bindAccount(param).data ?: throw ServerException("绑定失败", 0, false)

    suspend fun postLogin(param: PostLoginParam): LoginResult? =
        authApi.postLogin(param).data?.also {
            saveTokens(it, toActivity = false)
        }

    // Tokens are also stored on the current activity only when tag is not blank
    suspend fun postLoginWithTag(param: PostLoginParam, tag: String?): LoginResult? =
        authApi.postLogin(param).data?.also {
            // A tag of null, "" or "  " leaves the access token in memory only, while the refresh
            // token is still persisted.
            saveTokens(it, toActivity = !tag.isNullOrBlank())
        }

    suspend fun loginAndSync(param: LoginParam): LoginResult? =
        authApi.login(param).data?.also {
            saveTokens(it, toActivity = true)
        }

    suspend fun loginQuietly(param: LoginParam): LoginResult? =
        authApi.login(param).data?.also {
            saveTokens(it, toActivity = false)
        }

    suspend fun switchAccount(account: String): LoginResult? {
        return authApi.switchAccount(SwitchAccountParam(account)).data?.also {
            saveTokens(it, toActivity = true)
        }
    }

    /**
     * Null data fails here with a NullPointerException rather than an empty list.
     */
    suspend fun getAccounts(): List<Account> = authApi.getAccounts().data!!.toList()

    suspend fun loadTenantConfig() = authApi.getTenantConfig().data

    suspend fun loadLoginVersion(): String {
        return try {
            authApi.getLoginVersion().data ?: "V1"
        } catch (e: HttpException) {
            // A null version and a 404 both fall back to "V1"; every other HTTP error is rethrown
            // to the caller.
            if (e.code() == 404) "V1" else throw e
        }
    }

    suspend fun checkNeedCaptcha() = authApi.needCaptcha().data

    suspend fun confirmMerge(mergeId: String) = authApi.confirmMerge(ConfirmMergeParam(mergeId)).data

    suspend fun loadUserTenants() = entAdminUserApi.getUserTenants().data!!.toList()

    suspend fun switchTenant(tenantId: String) = entAdminUserApi.switchTenant(SwitchTenantParam(tenantId)).data.also {
        (ActivityTracker.currentActivity() as? AppCompatActivity)?.let { activity ->
            activity.lifecycleScope.launch {
                // Persists whatever TokenManager.accessToken holds when the coroutine runs;
                // nothing here reads a token from the switch response.
                activity.dataStore.putValue(PreferenceKeys.tokenKey, TokenManager.accessToken)
            }
        }
    }

    private fun saveTokens(result: LoginResult, toActivity: Boolean) {
        // A null token overwrites the in-memory token with an empty string.
        val token = result.token.orEmpty()
        TokenManager.accessToken = token
        if (toActivity) {
            (ActivityTracker.currentActivity() as? AppCompatActivity)?.let { activity ->
                activity.lifecycleScope.launch {
                    activity.dataStore.putValue(PreferenceKeys.tokenKey, token)
                }
            }
        }

        // Unlike the access token, the refresh token is persisted whenever an AppCompatActivity is
        // current, whatever toActivity says.
        val refreshToken = result.refreshToken.orEmpty()
        TokenManager.refreshToken = refreshToken
        (ActivityTracker.currentActivity() as? AppCompatActivity)?.let { activity ->
            activity.lifecycleScope.launch {
                activity.dataStore.putValue(PreferenceKeys.refreshTokenKey, refreshToken)
            }
        }

    }
}
