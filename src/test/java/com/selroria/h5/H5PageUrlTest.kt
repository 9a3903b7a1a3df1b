/*
 * Tests the URL H5Activity loads for an H5Param and the current TokenManager token. Only create
 * runs, so lastLoadedUrl is still the page address and not the onShow call made on resume.
 * assertUrl escapes the expected string and turns each TS into a digits pattern, because the
 * timestamp differs on every load. The token is global, so it is reset after each test.
 */
package com.selroria.h5

import com.selroria.basic.network.TokenManager
import com.selroria.basic.router.H5Param
import com.selroria.common.ui.webview.BuilderWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address the page is loaded from: ts always, then token and resId where there are any. */
@RunWith(RobolectricTestRunner::class)
class H5PageUrlTest {
    @After
    fun clearToken() {
        TokenManager.accessToken = ""
    }

    private fun loadedUrl(param: H5Param): String =
        h5Controller(param).create().get().binding.webView.shadow.lastLoadedUrl

    private fun assertUrl(expected: String, actual: String) {
        // Regex.escape wraps the text in \Q…\E quoting; replacing TS with \E\d+\Q ends the quote,
        // matches digits and reopens it, so "?ts=TS" becomes \Q?ts=\E\d+\Q\E.
        val pattern = Regex.escape(expected).replace("TS", "\\E\\d+\\Q")
        assertTrue("$actual should look like $expected", Regex(pattern).matches(actual))
    }

    @Test
    fun hashRouteTakesTsInTheQueryAndTokenAndResIdInTheRoute() {
        TokenManager.accessToken = "tok1"
        // With a hash route, ts goes in the query before the route, and the token and resId are
        // appended to the route.
        assertUrl(
            "https://h.example/builder-h5/?ts=TS/#/home/account/phone/bind?token=tok1&resId=p7",
            loadedUrl(H5Param("https://h.example/builder-h5/#/home/account/phone/bind", "绑定", "p7")),
        )
    }

    @Test
    fun routeWithItsOwnQueryGetsTheTokenJoinedWithAmpersand() {
        TokenManager.accessToken = "tok1"
        assertUrl(
            "https://h.example/builder-h5/?ts=TS/#/home/account/password/forceEdit?pwdStatus=1&account=a%2Bb&token=tok1",
            loadedUrl(H5Param("https://h.example/builder-h5/#/home/account/password/forceEdit?pwdStatus=1&account=a%2Bb", "修改密码")),
        )
    }

    @Test
    fun plainPageWithoutTokenOrResIdGetsTsOnly() {
        assertUrl("https://h.example/page?ts=TS", loadedUrl(H5Param("https://h.example/page")))
        // A blank resId is left out, and ts joins the existing query with &.
        assertUrl("https://h.example/page?x=1&ts=TS", loadedUrl(H5Param("https://h.example/page?x=1", resId = " ")))
    }

    @Test
    fun plainPageWithTokenAndResId() {
        TokenManager.accessToken = "tok2"
        assertUrl("https://h.example/page?ts=TS&token=tok2&resId=r1", loadedUrl(H5Param("https://h.example/page", null, "r1")))
    }

    @Test
    fun separatorLooksAtTheRouteWhenThereIsOne() {
        // splitUrlFragment cuts at "/#"; without a route the second part is empty.
        assertEquals("h/a?x=1" to "", BuilderWebView.splitUrlFragment("h/a?x=1"))
        assertEquals("h/a?x=1" to "/#/p", BuilderWebView.splitUrlFragment("h/a?x=1/#/p"))
        // With a route the separator depends only on the route's query: "/#/p" has none, so "?"
        // even though the base already has one.
        assertEquals("?", BuilderWebView.separatorFor("h/a?x=1/#/p"))
        assertEquals("&", BuilderWebView.separatorFor("h/a/#/p?y=2"))
        assertEquals("&", BuilderWebView.separatorFor("h/a?x=1"))
        // Without "/#" and without a "?", the separator is "?".
        assertEquals("?", BuilderWebView.separatorFor("h/a#frag"))
    }
}
