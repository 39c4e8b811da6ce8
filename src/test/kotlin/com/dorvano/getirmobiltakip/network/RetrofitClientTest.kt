package com.dorvano.getirmobiltakip.network

import com.dorvano.getirmobiltakip.TestSunucu
import com.dorvano.getirmobiltakip.model.LoginRequest
import com.dorvano.getirmobiltakip.model.LoginResponse
import com.google.gson.Gson
import java.io.File
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    /**
     * The same backend object as every other test, since its base URL is the one RetrofitClient
     * keeps.
     */
    private val backend = TestSunucu.backend

    /**
     * Resets data folder, overrides and request log so each test sees only its own calls.
     */
    @Before
    fun hazirla() {
        backend.veri = File("stubs/data/yonetici")
        backend.ozel.clear()
        backend.istekler.clear()
    }

    @Test
    fun loginParsesTokenAndRole() {
        val body = RetrofitClient.instance.login(LoginRequest("deniz", "s1")).execute().body()!!
        assertEquals("yonetici-token-3", body.token)
        assertEquals("admin", body.role)
        // A log entry reads "METHOD path auth=<token> body=<json>". Login sends no token, so auth
        // is null.
        assertEquals("POST /api/mobile/login auth=null body={\"username\":\"deniz\",\"password\":\"s1\"}", backend.istekler.single())
    }

    @Test
    fun refusedLoginKeepsServerMessageInErrorBody() {
        backend.ozel["POST /api/mobile/login"] =
            MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Hatalı şifre"}""")
        val yanit = RetrofitClient.instance.login(LoginRequest("deniz", "yanlis")).execute()
        assertFalse(yanit.isSuccessful)
        assertNull(yanit.body())
        // On a non-2xx answer body() is null, so the message has to be parsed from the error body
        // with Gson.
        assertEquals("Hatalı şifre", Gson().fromJson(yanit.errorBody()!!.string(), LoginResponse::class.java).message)
    }
}
