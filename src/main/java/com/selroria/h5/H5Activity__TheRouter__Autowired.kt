/*
 * Fills H5Activity.param from the router's parsers. Each parser in TheRouter.parserList is asked
 * for an H5Param under the key param, and each non-null answer is assigned, so the last one wins.
 * A parser that throws is skipped, and if none answers, param stays unassigned.
 */
package com.selroria.h5

import androidx.annotation.Keep

@Keep
public object H5Activity__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String =
      "Created by rkane, and KSP Version is 1.3.0."

  @JvmStatic
  public val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  public fun autowiredInject(obj: Any): Unit {
    if (obj !is H5Activity) return
    for (resolver in com.therouter.TheRouter.parserList) {
      try {
        val paramSpec = com.therouter.router.AutowiredItem("com.selroria.basic.router.H5Param", "param", 0, "", "com.selroria.h5.H5Activity", "param", false, "")
        val resolvedValue = resolver.parse<Any>("com.selroria.basic.router.H5Param", obj, paramSpec)
        if (resolvedValue != null) {
          obj.param = resolvedValue as com.selroria.basic.router.H5Param
        }
      } catch (ignored: Exception) {
        // a resolver that fails is skipped
      }
    }
  }
}
