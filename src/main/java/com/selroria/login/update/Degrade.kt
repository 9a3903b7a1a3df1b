package com.selroria.login.update

import mvi.CaptchaCommand

data class Degrade(val appUpdateInfo: AppUpdateInfo) : CaptchaCommand
