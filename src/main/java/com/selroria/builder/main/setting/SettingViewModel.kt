package com.selroria.builder.main.setting

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingState
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.data.AppConfig
import com.selroria.login.login.LoginRepository
import com.selroria.login.login.api.AuthApi
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class SettingViewModel @Inject constructor(
    private val authApi: AuthApi,
    private val loginRepo: LoginRepository,
) : BaseViewModel<SettingUiIntent>() {

    /**
     * This stays null until the first LoadCacheSize is handled, and the activity ignores
     * null.
     */
    val cacheSizeFlow = MutableStateFlow<CacheSize?>(null)

    override fun handleIntent(uiIntent: SettingUiIntent) {
        when (uiIntent) {
            is LoadCacheSize -> {
                val cacheDir = uiIntent.cacheDir
                // no directory counts as empty; anything that is neither a directory nor a regular file reports -1
                val size = if (cacheDir == null) {
                    0L
                } else if (cacheDir.isDirectory) {
                    cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
                } else if (cacheDir.exists() && cacheDir.isFile) {
                    cacheDir.length()
                } else {
                    -1L
                }
                cacheSizeFlow.value = CacheSize(size)
            }
            is ClearCacheIntent -> {
                // When the directory is null, nothing is deleted. The size still resets to 0 and
                // the success toast still shows.
                uiIntent.cacheDir?.deleteRecursively()
                cacheSizeFlow.value = CacheSize(0L)
                launchTask { emit(ToastMessage("清除成功")) }
            }
            is AccountManageRoute -> launchWithLoading(LoadingState.ShowLoading(message = "请稍候...")) {
                // the login version is cached after the first lookup
                val version = AppConfig.accessToken ?: loginRepo.loadLoginVersion().also { AppConfig.accessToken = it }
                // "V1" opens the V1 screen. Every other value, known or not, falls back to the V2
                // screen.
                when (version) {
                    "V1" -> emit(Route("/main/account/AccountManageV1Activity"))
                    "V2" -> emit(Route("/main/account/AccountManageV2Activity"))
                    else -> emit(Route("/main/account/AccountManageV2Activity"))
                }
            }
            is LogoutIntent -> launchWithLoading(
                LoadingState.ShowLoading(message = "正在登出..."),
                { errMsg, _ -> launchTask { emit(ToastMessage(errMsg)) } },
            ) {
                val response = authApi.logout()
                // LogoutEvent is emitted only on a successful response, after the session is
                // cleared. A failed response only shows its errMsg, and no navigation happens.
                if (response.isSuccessful) {
                    AppConfig.logout()
                    emit(LogoutEvent)
                } else emit(ToastMessage(response.errMsg))
            }
        }
    }
}
