package app.network

import com.selroria.basic.data.AppConfig
import com.selroria.basic.network.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers, access-token and resId, to every request, but for those that its
 * "exclude" header names (e.g. "exclude: access-token;resId"); the exclude header itself is not sent.
 */
class CommonHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val excluded = request.header("exclude")?.split(";")?.map { it.trim() }.orEmpty()
        val builder = request.newBuilder().removeHeader("exclude")
        if ("access-token" !in excluded && TokenManager.accessToken.isNotBlank()) {
            builder.header("access-token", TokenManager.accessToken)
        }
        if ("resId" !in excluded && AppConfig.tenantId.isNotBlank()) {
            builder.header("resId", AppConfig.tenantId)
        }
        return chain.proceed(builder.build())
    }
}
