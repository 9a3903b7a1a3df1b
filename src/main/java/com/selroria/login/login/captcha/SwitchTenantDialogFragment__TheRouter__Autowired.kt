/*
 * Fills tenants on a SwitchTenantDialogFragment: autowiredInject asks each parser for a
 * List<UserTenant> and assigns every non-null result, so the last parser that returns one wins;
 * any other object passed in is left untouched.
 */
package com.selroria.login.login.captcha

import androidx.annotation.Keep
import com.selroria.basic.data.UserTenant

@Keep
object SwitchTenantDialogFragment__TheRouter__Autowired {
  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  val TAG: String = "Created by kymjs, and KSP Version is 1.3.0."

  @JvmStatic
  public fun autowiredInject(obj: Any): Unit {
    if (obj is SwitchTenantDialogFragment) {
      for (parser in com.therouter.f_2.a_3) {
        try {
          // A result that is not a List throws at the cast and is skipped by the catch below.
          val mValuetenants = parser.a("kotlin.collections.List<com.selroria.basic.data.UserTenant>", obj, com.therouter.router.a_2(0).apply {
            b = "kotlin.collections.List<com.selroria.basic.data.UserTenant>"
            c = "tenants"
          }) as List<UserTenant>?
          if (mValuetenants != null) {
            obj.tenants = mValuetenants
          }
        } catch (_: Exception) {
        // next paramParser
        }
      }
    }
  }
}
