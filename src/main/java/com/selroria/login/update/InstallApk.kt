package com.selroria.login.update

import mvi.CaptchaCommand

data class InstallApk(val apkPath: String) : CaptchaCommand
