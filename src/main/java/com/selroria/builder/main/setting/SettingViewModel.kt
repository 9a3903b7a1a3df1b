package com.selroria.builder.main.setting

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.data.AppConfig
import com.selroria.login.login.LoginRepository
import com.selroria.login.login.api.AuthApi
import fileutil.FileSizeUtil
import kotlinx.coroutines.flow.MutableStateFlow
import loading.LoadingMessage
import mvi.ToastMessage
import javax.inject.Inject

internal class SettingViewModel @Inject constructor(
    private val authApi: AuthApi,
    private val loginRepo: LoginRepository,
) : BaseViewModel<SettingUiIntent>() {

    /**
     * This stays null until the first UpdateAvailableEvent is handled, and the activity ignores
     * null.
     */
    val cacheSizeFlow = MutableStateFlow<CacheSize?>(null)

    override fun handleIntent(uiIntent: SettingUiIntent) {
        when (uiIntent) {
            is UpdateAvailableEvent -> {
                val cacheDir = uiIntent.cacheDir
                // no directory counts as empty; anything that is neither a directory nor a regular file reports -1
                val size = if (cacheDir == null) {
                    0L
                } else if (cacheDir.isDirectory) {
                    FileSizeUtil.dirSize(cacheDir)
                } else if (cacheDir.exists() && cacheDir.isFile) {
                    cacheDir.length()
                } else {
                    -1L
                }
                cacheSizeFlow.value = CacheSize(size)
            }
            is HideLoadingEvent -> {
                // When the directory is null, nothing is deleted. The size still resets to 0 and
                // the success toast still shows.
                uiIntent.cacheDir?.deleteRecursively()
                cacheSizeFlow.value = CacheSize(0L)
                launchTask { ToastMessage("清除成功") }
            }
            is AccountManageRoute -> launchWithLoading(LoadingMessage("请稍候...", false)) {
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
            is LogoutRoute -> launchWithLoading(
                LoadingMessage("正在登出...", false),
                { errMsg -> launchTask { ToastMessage(errMsg) } },
            ) {
                val response = authApi.logout()
                // LogoutEvent is emitted only on a successful response. A failed response only
                // shows its errMsg, and no navigation happens.
                if (response.isSuccessful()) emit(LogoutEvent) else emit(ToastMessage(response.errMsg))
            }
        }
    }
}
