package com.selroria.login.update

import mvi.CaptchaCommand

data class Upgrade(val appUpdateInfo: AppUpdateInfo) : CaptchaCommand
