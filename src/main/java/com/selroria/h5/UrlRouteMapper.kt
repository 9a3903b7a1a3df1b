package com.selroria.h5

import com.therouter.router.j

/**
 * Kind 0 puts the url into the route's extras; any other kind maps a path string against the url.
 */
class UrlRouteMapper(val url: String, val kind: Int) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val routeBuilder = input as j
                routeBuilder.c.putString("url", url)
                return Unit
            }
            else -> {
                var path = input as String
                if (path.isBlank()) {
                    if (path.length < url.length) {
                        path = url
                    }
                } else {
                    path = androidx.compose.runtime.r_2.j(url, path)
                }
                return path
            }
        }
    }
}
