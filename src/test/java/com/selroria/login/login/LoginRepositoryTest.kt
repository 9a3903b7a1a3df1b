/*
 * Calls LoginRepository's suspend functions inside runBlocking against the stub server. The tests
 * check the returned values and TokenManager, which the login calls fill and the later tenant
 * calls rely on. Each test gets a fresh LoginStub, which is closed after it.
 */
package com.selroria.login.login

import com.selroria.basic.network.ServerException
import com.selroria.basic.network.TokenManager
import com.selroria.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login repository against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val stub = LoginStub()
    private val repository = stub.repository

    @After
    fun close() = stub.close()

    @Test
    fun loginVersionIsTheServersAndV1WhenTheServerHasNoVersionEndpoint() = runBlocking {
        assertEquals("V2", repository.loadLoginVersion())
        stub.setLoginVersion("V1")
        assertEquals("V1", repository.loadLoginVersion())
        // Replacing the route with a 404 refusal shows that a missing endpoint reads as V1 instead
        // of throwing.
        stub.server.route("GET", "auth/v2/login-version") {
            throw StubServer.Refusal(StubServer.Refusal.NOT_FOUND, "no such endpoint", 404)
        }
        assertEquals("V1", repository.loadLoginVersion())
    }

    @Test
    fun aQuietPasswordLoginKeepsTheTokenForTheTenantCalls() = runBlocking {
        val result = repository.loginQuietly(
            LoginParam(scope = "demo", param = AccountCredentialParam("lina", "Ln@123456"))
        )!!
        // loginQuietly leaves both tokens in TokenManager. loadUserTenants and switchTenant then
        // run without being handed a token.
        assertEquals(result.token, TokenManager.accessToken)
        assertEquals(result.refreshToken, TokenManager.refreshToken)
        assertEquals("NORMAL", result.pwdStatus)
        val tenants = repository.loadUserTenants()
        assertEquals(listOf("tu-1001-lina"), tenants.map { it.userId })
        repository.switchTenant("tu-1001-lina")
        // Makes Unit the block's last expression, so the test returns Unit as JUnit requires.
        Unit
    }

    @Test
    fun aWrongPasswordIsTheServersMessageAndThirdFailureAsksForTheCaptcha() = runBlocking {
        assertFalse(repository.checkNeedCaptcha()!!)
        repeat(3) {
            // Each wrong password must throw a ServerException carrying the server's message.
            // Returning normally fails the test.
            try {
                repository.loginQuietly(LoginParam(scope = "demo", param = AccountCredentialParam("lina", "wrong")))
                fail("a wrong password logged in")
            } catch (e: ServerException) {
                assertEquals("账号或密码错误", e.message)
            }
        }
        assertTrue(repository.checkNeedCaptcha()!!)
        val captcha = repository.loadImgCaptcha()!!
        assertTrue(captcha.img!!.isNotEmpty())
        // The fourth attempt sends the image's key with the stub's answer for it, and logs in.
        val result = repository.loginQuietly(
            LoginParam(
                scope = "demo", param = AccountCredentialParam("lina", "Ln@123456"),
                captchaCode = captcha.captchaCode, verificationCode = stub.captchaText(captcha.captchaCode!!),
            )
        )
        assertEquals("NORMAL", result!!.pwdStatus)
    }

    @Test
    fun anSmsCredentialThenThePostLoginGivesATokenForThePhone() = runBlocking {
        // The SMS login takes two steps. fetchCredential returns a credential for the phone, and
        // postLogin exchanges it, together with the code, for tokens.
        val credential = repository.fetchCredential(CredentialParam(param = CodeCredentialParam("13900139002")))
        val result = repository.postLogin(
            PostLoginParam(credential, CodePostLoginParam(stub.smsCode("13900139002"), "13900139002"))
        )!!
        assertEquals(result.token, TokenManager.accessToken)
        assertEquals(listOf("tu-1001-lina"), repository.loadUserTenants().map { it.userId })
    }

    @Test
    fun tenantConfigIsTheConfigAsJsonText() = runBlocking {
        // The config comes back serialised as JSON text, not as a parsed object.
        assertEquals("{\"scope\":\"demo\"}", repository.loadTenantConfig())
    }
}
