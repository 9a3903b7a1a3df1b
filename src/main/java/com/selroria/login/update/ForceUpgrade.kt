package com.selroria.login.update

import mvi.CaptchaCommand

data class ForceUpgrade(val appUpdateInfo: AppUpdateInfo) : CaptchaCommand
