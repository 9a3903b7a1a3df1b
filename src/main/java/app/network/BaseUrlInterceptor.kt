/*
 * Rewrites each request's scheme, host, port and path prefix to AppConfig.baseUrl; a request with
 * a "stable" header has only that header removed and keeps its address.
 */
package app.network

import com.selroria.basic.data.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at the server address the user picked (AppConfig.baseUrl).
 */
class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("stable") != null) {
            return chain.proceed(request.newBuilder().removeHeader("stable").build())
        }
        val url = AppConfig.baseUrl.toHttpUrl()
        val oldUrl = request.url
        val oldPathSegments = oldUrl.encodedPathSegments

        // Keep only the segments after "service", placed behind the configured base path
        val path = if (oldPathSegments.contains("service")) {
            oldPathSegments.drop(oldPathSegments.indexOf("service") + 1)
        } else {
            oldPathSegments
        }

        // A base URL ending in "/" has an empty last segment; dropping blank ones keeps out a
        // double slash.
        val pathSegments = url.encodedPathSegments.filterNot { it.isBlank() }.toMutableList().apply {
            addAll(path)
        }

        val newUrl = oldUrl.newBuilder()
            .scheme(url.scheme)
            .host(url.host)
            .port(url.port)
            .encodedPath("/" + pathSegments.joinToString("/"))
            .build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
