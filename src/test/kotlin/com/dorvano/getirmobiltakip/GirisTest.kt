package com.dorvano.getirmobiltakip

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dorvano.getirmobiltakip.model.SessionManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GirisTest {
    @get:Rule
    val app = Uygulama("yonetici")

    private fun girisYap(sifre: String) {
        app.compose.onNodeWithText("Kullanıcı adı").performTextInput("deniz")
        app.compose.onNodeWithText("Şifre").performTextInput(sifre)
        app.compose.onNodeWithText("Giriş Yap").performClick()
        app.bekle()
    }

    @Test
    fun loginSavesTheSessionAndLeavesForTheRoleRoute() {
        girisYap("1234")
        assertTrue(app.backend.istekler.any { it.startsWith("POST /api/mobile/login") && "\"password\":\"1234\"" in it })
        val ctx = app.compose.activity
        assertEquals("yonetici-token-3", SessionManager.getToken(ctx))
        assertTrue(SessionManager.isAdmin(ctx))
        assertEquals(0, app.compose.onAllNodesWithText("Giriş Yap").fetchSemanticsNodes().size)
    }

    @Test
    fun refusedLoginShowsTheServerMessage() {
        app.backend.ozel["POST /api/mobile/login"] =
            MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Kullanıcı adı veya şifre hatalı"}""")
        girisYap("yanlis")
        app.compose.onNodeWithText("Kullanıcı adı veya şifre hatalı").assertExists()
        assertEquals(null, SessionManager.getToken(app.compose.activity))
    }

    @Test
    fun emptyPasswordKeepsTheButtonDisabled() {
        app.compose.onNodeWithText("Kullanıcı adı").performTextInput("deniz")
        app.compose.onNodeWithText("Giriş Yap").assertIsNotEnabled().performClick()
        app.bekle()
        assertTrue(app.backend.istekler.none { "login" in it })
    }
}
