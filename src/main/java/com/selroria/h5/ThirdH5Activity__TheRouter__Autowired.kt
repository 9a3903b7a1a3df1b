/*
 * Fills ThirdH5Activity.url from the router's parsers. Each parser in TheRouter.parserList is
 * asked for a String under the key url, and each non-null answer is assigned, so the last one
 * wins. A parser that throws is skipped, and with no answer url stays unassigned.
 */
package com.selroria.h5

import androidx.annotation.Keep

@Keep
public object ThirdH5Activity__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String =
      "Created by rkane, and KSP Version is 1.3.0."

  @JvmStatic
  public val THEROUTER_APT_VERSION: String = "1.3.0"

  @JvmStatic
  public fun autowiredInject(obj: Any): Unit {
    if (obj !is ThirdH5Activity) return
    for (resolver in com.therouter.TheRouter.parserList) {
      try {
        val paramSpec = com.therouter.router.AutowiredItem("kotlin.String", "url", 0, "", "com.selroria.h5.ThirdH5Activity", "url", false, "")
        val resolvedValue = resolver.parse<Any>("kotlin.String", obj, paramSpec)
        if (resolvedValue != null) {
          obj.url = resolvedValue as kotlin.String
        }
      } catch (ignored: Exception) {
        // a resolver that fails is skipped
      }
    }
  }
}
