package com.selroria.login.update

import mvi.CaptchaCommand

data class DownloadFail(val msg: String) : CaptchaCommand
