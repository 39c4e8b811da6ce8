package com.dorvano.getirmobiltakip.network

import com.dorvano.getirmobiltakip.model.LoginRequest
import com.dorvano.getirmobiltakip.model.LoginResponse
import com.google.gson.Gson
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RetrofitClient.instance is made once per sandbox, so one server serves every test here. */
private object Sunucu {
    val server = MockWebServer().apply {
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("getir.base_url", url("/").toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    private val server = Sunucu.server

    @Test
    fun loginParsesTokenAndRole() {
        server.enqueue(MockResponse().setBody("""{"success":true,"token":"t-1","role":"admin","message":null,"courier":null}"""))
        val yanit = RetrofitClient.instance.login(LoginRequest("ali", "s1")).execute()
        val body = yanit.body()!!
        assertEquals("t-1", body.token)
        assertEquals("admin", body.role)
        val istek = server.takeRequest()
        assertEquals("POST", istek.method)
        assertEquals("/api/mobile/login", istek.path)
        assertEquals("""{"username":"ali","password":"s1"}""", istek.body.readUtf8())
    }

    @Test
    fun refusedLoginKeepsServerMessageInErrorBody() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Hatalı şifre"}"""))
        val yanit = RetrofitClient.instance.login(LoginRequest("ali", "yanlis")).execute()
        server.takeRequest()
        assertFalse(yanit.isSuccessful)
        assertNull(yanit.body())
        val hata = Gson().fromJson(yanit.errorBody()!!.string(), LoginResponse::class.java)
        assertEquals("Hatalı şifre", hata.message)
    }
}
