/*
 * Intercepts requests in one of two modes chosen by kind. Kind 0 takes a network request and a
 * cached response from a strategy object, then either builds a 504 reply locally, serves the
 * cached copy, or proceeds down the chain and, on a 304, builds a response whose headers merge the
 * cached and network ones. Any other kind forwards requests that carry a "stable" entry without
 * touching the URL, and otherwise rebuilds the URL on AppConfig.baseUrl while keeping the tail of
 * the old path.
 */
package app.network.interceptor

import com.selroria.basic.data.AppConfig
import i9.s_2
import l9.b0_2
import l9.d0_2
import l9.e0_2
import l9.g0_2
import l9.j0_2
import l9.n_2
import l9.o_2
import l9.p_2
import l9.q_2
import l9.r_2
import l9.y_2
import l9.z_2
import m9.f_2
import q9.h_2
import v8.l_2

/**
 * kind is fixed at construction and only decides which branch of a runs: 0 selects the cache
 * handling and every other value the URL rewrite.
 */
class CacheInterceptor(val kind: Int) : r_2 {

    override fun a(chain: h_2): e0_2 {
        return when (kind) {
            0 -> {
                System.currentTimeMillis()
                var request = chain.e
                // By default the strategy holds the original request as its e and no cached
                // response as its d, so the call goes to the network.
                var cacheStrategy = s_2(7, request, null)

                // When this flag on the request's b() is set, both parts are cleared, which leads
                // to the 504 branch below.
                if (request.b().j_2)
                    cacheStrategy = s_2(7, null, null)

                val networkRequest = cacheStrategy.e as z_2?
                val cacheResponse = cacheStrategy.d as e0_2?

                if (networkRequest == null && cacheResponse == null) {
                    // With neither a request nor a cache entry, a 504 response with empty headers
                    // is built from the original request and nothing is sent.
                    e0_2(
                        request,
                        y_2.HTTP_1_1,
                        "Unsatisfiable Request (only-if-cached)",
                        504,
                        null,
                        o_2(arrayOf<String>()),
                        g0_2.c,
                        null,
                        null,
                        null,
                        null,
                        -1L,
                        System.currentTimeMillis(),
                        null,
                        j0_2.a
                    )
                } else if (networkRequest == null) {
                    // Cache-only case: the reply is a copy of the cached response whose j holds
                    // that response as returned by b0_2.I.
                    val result = cacheResponse!!.a()
                    val strippedCache = b0_2.I(cacheResponse)
                    d0_2.b("cacheResponse", strippedCache)
                    result.j = strippedCache
                    result.a()
                } else {
                    // From here the request goes down the chain, and the status of its response
                    // decides whether the cache entry is merged or set aside.
                    val networkResponse = chain.b(networkRequest)
                    if (cacheResponse != null) {
                        // A 304 builds on a copy of the cached response, replacing its headers
                        // with a merge and its l and m with the network response's n and o.
                        if (networkResponse.f == 304) {
                            val result = cacheResponse.a()
                            val cachedHeaders = cacheResponse.h
                            val networkHeaders = networkResponse.h
                            val headersBuilder = n_2()

                            for (i in 0..<cachedHeaders.size()) {
                                val fieldName = cachedHeaders.b(i)
                                val value = cachedHeaders.e(i)
                                // A cached Warning header is dropped when v8.s_2.m0(value, "1",
                                // false) is true; every other cached header goes on to the check
                                // below.
                                if (!"Warning".equals(fieldName, true) || !v8.s_2.m0(value, "1", false)) {
                                    // Content headers are always taken from the cached response
                                    if ("Content-Length".equals(fieldName, true) ||
                                        "Content-Encoding".equals(fieldName, true) ||
                                        "Content-Type".equals(fieldName, true) ||
                                        !b0_2.y(fieldName) ||
                                        networkHeaders.a(fieldName) == null
                                    ) {
                                        // A cached header is kept when it is a content header,
                                        // when b0_2.y is false for its name, or when the network
                                        // response has no header of that name.
                                        headersBuilder.b(fieldName, value)
                                    }
                                }
                            }
                            // Network headers are appended after the kept cached ones, so for a
                            // name that b0_2.y accepts, a cached X: a against a network X: b
                            // leaves only X: b.
                            for (i in 0..<networkHeaders.size()) {
                                val fieldName = networkHeaders.b(i)
                                if ("Content-Length".equals(fieldName, true) ||
                                    "Content-Encoding".equals(fieldName, true) ||
                                    "Content-Type".equals(fieldName, true)
                                ) {
                                    continue  // Ignore content headers from network
                                }
                                if (b0_2.y(fieldName))
                                    headersBuilder.b(fieldName, networkHeaders.e(i))

                            }
                            result.f = headersBuilder.d().c()
                            result.l = networkResponse.n
                            result.m = networkResponse.o
                            val strippedCache = b0_2.I(cacheResponse)
                            d0_2.b("cacheResponse", strippedCache)
                            result.j = strippedCache
                            val strippedNetwork = b0_2.I(networkResponse)
                            d0_2.b("networkResponse", strippedNetwork)
                            result.i = strippedNetwork
                            result.a()
                            // The network response's i is closed only after its headers and n and
                            // o values have been copied into the merged builder.
                            networkResponse.i.close()
                            throw NullPointerException()
                        } else {
                            // Any status other than 304 means the network response is used, and
                            // the cached response's i is handed to f_2.b.
                            f_2.b(cacheResponse.i)
                        }
                    }
                    // The network response is copied with both responses attached through b0_2.I:
                    // the cached one in j, which stays null when there was no cache entry, and the
                    // network one in i.
                    val builder = networkResponse.a()
                    val strippedCache = cacheResponse?.let { b0_2.I(it) }
                    d0_2.b("cacheResponse", strippedCache)
                    builder.j = strippedCache
                    val strippedNetwork = b0_2.I(networkResponse)
                    d0_2.b("networkResponse", strippedNetwork)
                    builder.i = strippedNetwork
                    builder.a()
                }
            }
            else -> {
                val request = chain.e
                // A request whose d has a "stable" entry skips the base-URL rewrite; the builder's
                // e is given "stable" and the rebuilt request proceeds.
                if ((request.d as o_2).a("stable") != null) {
                    var newRequestBuilder = request.g()
                    (newRequestBuilder.e as n_2).e("stable")
                    chain.b(z_2(newRequestBuilder))
                } else {
                    val config = AppConfig.baseUrl
                    // The configured base URL is parsed only to borrow its a, d and e values and
                    // its path segments.
                    val urlBuilder = p_2(0)
                    urlBuilder.f(null, config)
                    val url = urlBuilder.b()
                    val oldUrl = request.c as q_2
                    val oldPathSegments = oldUrl.f

                    // Keep only the segments after "service", placed behind the configured base path
                    var path = if (oldPathSegments.contains("service")) {
                        // For old segments [v1, service, user, info] this yields [user, info]; a
                        // path without "service" is kept whole.
                        a8.p_2.a0(oldPathSegments.indexOf("service") + 1, oldPathSegments)
                    } else {
                        oldPathSegments
                    }

                    // Base segments for which l_2.y0 is true are dropped and the kept old segments
                    // follow, so a base path [api], if y0 is false for it, combined with [user,
                    // info] gives [api, user, info].
                    val pathSegments = a8.p_2.t0(url.f.filterNot { l_2.y0(it) }).apply {
                        addAll(path)
                    }

                    val newUrlBuilder = oldUrl.f()
                    newUrlBuilder.i(url.a)
                    newUrlBuilder.d(url.d)
                    newUrlBuilder.g(url.e)

                    // One leading segment is removed per old segment, and an empty one is re-added
                    // whenever the list empties, so a builder holding exactly the old segments
                    // ends with a single empty segment before the new ones are written.
                    oldUrl.f.forEach { _ ->
                        val segments = newUrlBuilder.h as ArrayList<String>
                        segments.removeAt(0)
                        if (segments.isEmpty())
                            segments.add("")
                    }

                    var beginIndex = 0
                    // The combined segments are joined with "/" into one string, for example
                    // api/user/info.
                    val encodedPath = a8.p_2.i0(pathSegments, "/", null, null, null, 62)

                    var pathSize = encodedPath.length

                    // With an encodedPath of length 13 and segment ends 3, 8 and 13, beginIndex
                    // goes 0, 4, 9, 14, so three segments are passed to h, only the last with
                    // hasNext false, and the loop stops once beginIndex passes pathSize.
                    do {
                        val segmentEnd = f_2.c(beginIndex, pathSize, encodedPath, "/\\")
                        var hasNext = segmentEnd < pathSize
                        newUrlBuilder.h(encodedPath, beginIndex, segmentEnd, hasNext, false)
                        beginIndex = segmentEnd + 1
                    } while (beginIndex <= pathSize)

                    val newRequestBuilder = request.g()
                    // The new request keeps what the builder from request.g() carries, with its
                    // URL replaced by the rebuilt one.
                    newRequestBuilder.c = newUrlBuilder.b()
                    chain.b(z_2(newRequestBuilder))
                }
            }
        }
    }
}
