/*
 * UI event carrying an ImgCaptcha for the screen to show.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.ImgCaptcha
import com.selroria.basic.base.BaseUiEvent

data class UpdateImgCaptcha(
  val imgCaptcha: ImgCaptcha,
) : BaseUiEvent
