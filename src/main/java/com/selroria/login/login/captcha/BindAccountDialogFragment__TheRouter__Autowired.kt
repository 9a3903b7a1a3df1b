/*
 * Fills scope on a BindAccountDialogFragment: autowiredInject asks each parser in turn and assigns
 * every non-null String result, so the last parser that returns one wins; any other object passed
 * in is left untouched.
 */
package com.selroria.login.login.captcha

import androidx.annotation.Keep

@Keep
object BindAccountDialogFragment__TheRouter__Autowired {
  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  val TAG: String = "Created by kymjs, and KSP Version is 1.3.0."

  @JvmStatic
  public fun autowiredInject(obj: Any): Unit {
    if (obj is BindAccountDialogFragment) {
      for (parser in com.therouter.f_2.a_3) {
        try {
          val mValuescope = parser.a("kotlin.String", obj, com.therouter.router.a_2(0).apply {
            b = "kotlin.String"
            c = "scope"
          }) as String?
          if (mValuescope != null) {
            // A null result, or an exception thrown by the lookup or the cast, leaves scope as it
            // was.
            obj.scope = mValuescope
          }
        } catch (_: Exception) {
        // next paramParser
        }
      }
    }
  }
}
