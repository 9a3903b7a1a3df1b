/*
 * Fills accounts on a SwitchAccountDialogFragment: autowiredInject asks each parser for a
 * List<Account> and assigns every non-null result, so the last parser that returns one wins; any
 * other object passed in is left untouched.
 */
package com.selroria.login.login.captcha

import androidx.annotation.Keep
import com.selroria.login.login.Account

@Keep
object SwitchAccountDialogFragment__TheRouter__Autowired {
  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  val TAG: String = "Created by kymjs, and KSP Version is 1.3.0."

  @JvmStatic
  public fun autowiredInject(obj: Any): Unit {
    if (obj is SwitchAccountDialogFragment) {
      for (parser in com.therouter.f_2.a_3) {
        try {
          // A result that is not a List throws at the cast and is skipped by the catch below.
          val mValueaccounts = parser.a("kotlin.collections.List<com.selroria.login.login.Account>", obj, com.therouter.router.a_2(0).apply {
            b = "kotlin.collections.List<com.selroria.login.login.Account>"
            c = "accounts"
          }) as List<Account>?
          if (mValueaccounts != null) {
            obj.accounts = mValueaccounts
          }
        } catch (_: Exception) {
        // next paramParser
        }
      }
    }
  }
}
