/*
 * Checks the admin panel shell: the overview request and its figures, moving between tabs and menu
 * pages, sending a notification from the bell, logging out, and the background lock. Tests start
 * by tapping "Daha Sonra", then assert on the screen or on app.backend.istekler, whose lines hold
 * method, path, an auth part and the body. The lock test moves the activity through lifecycle
 * states and shifts YKilit.arkaPlanZamani back to fake time spent away. It then reads
 * Robolectric's current biometric prompt.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import com.dorvano.getirmobiltakip.Uygulama
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.YKilit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class YoneticiPaneliTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")


    @Test
    fun overviewLoadsTabsSwitchAndPagesGoBack() {
        app.tikla("Daha Sonra")
        // The first overview call carries the admin token.
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/mobile/admin/overview") && "auth=admin-token" in it })
        app.gorunur("hedef 190 · tahmin 199", "3")
        app.tikla("Siparişler")
        app.gorunur("#b5c7e9 · Derya Şen", "● Canlı · 15 sn")
        app.tikla("Menü")
        app.gorunur("Yönetici · v1.0")
        // Menu pages open over the menu, and "Geri" returns to it.
        app.tikla("Kurye karnesi")
        app.gorunur("MENÜ")
        app.tikla("Geri")
        app.gorunur("Yönetici · v1.0")
        app.tikla("⚙️")
        app.gorunur("Sistem ayarları")
    }

    @Test
    fun bellSendsANotificationOnlyWithTitleAndMessage() {
        app.tikla("Daha Sonra")
        app.tikla("🔔")
        app.tikla("📤 Gönder")
        app.alan("Mesaj").performTextInput("Depoya dönün")
        app.bekle()
        // With only a message typed, Gönder stays disabled; adding a title enables it.
        app.compose.onAllNodesWithText("Gönder").onFirst().assertIsNotEnabled()
        app.alan("Başlık").performTextInput("Duyuru")
        app.bekle()
        app.compose.onAllNodesWithText("Gönder").onFirst().assertIsEnabled()
        app.tikla("Gönder")
        // The request goes out only after the confirmation step.
        app.tikla("Gönderilsin mi?")
        // single also fails the test if the confirm sent the notification twice.
        val istek = app.backend.istekler.single { it.startsWith("POST /api/admin/bildirim/gonder") }
        assertTrue(istek, "\"hedef\":\"kuryeler\"" in istek && "\"baslik\":\"Duyuru\"" in istek && "\"mesaj\":\"Depoya dönün\"" in istek)
        app.gorunur("Bildirim 6 cihaza gönderildi.")

        // A 400 reply's "mesaj" field is what the screen shows.
        app.backend.ozel["POST /api/admin/bildirim/gonder"] =
            MockResponse().setResponseCode(400).setBody("""{"success":false,"mesaj":"Cihaz kayıtlı değil"}""")
        app.alan("Başlık").performTextInput("Duyuru")
        app.alan("Mesaj").performTextInput("Tekrar")
        app.tikla("Gönder")
        app.tikla("Gönderilsin mi?")
        app.gorunur("Cihaz kayıtlı değil")
    }

    @Test
    fun logoutReturnsToLogin() {
        app.tikla("Daha Sonra")
        app.tikla("Menü")
        app.tikla("Çıkış yap")
        // The confirmation dialog's own "Çıkış yap".
        app.compose.onAllNodesWithText("Çıkış yap")[1].performClick()
        app.bekle()
        app.gorunur("Giriş Yap")
        // Logging out removes the stored token as well as returning to the login screen.
        assertNull(SessionManager.getToken(app.compose.activity))
    }

    @Test
    fun lockAsksAfterAMinuteInTheBackgroundUnlessTurnedOff() {
        app.tikla("Daha Sonra")
        val scenario = app.compose.activityRule.scenario
        // Backgrounds the activity, moves the recorded background time back by saniye seconds,
        // then resumes it. The app thus sees that much time away without the test waiting.
        fun arkaPlan(saniye: Int) {
            scenario.moveToState(Lifecycle.State.CREATED)
            YKilit.arkaPlanZamani -= saniye * 1000L
            scenario.moveToState(Lifecycle.State.RESUMED)
            app.bekle()
        }
        arkaPlan(30)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        // 30 s away shows no prompt while 61 s does, so the limit lies between the two.
        arkaPlan(61)
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        app.yok("Menü")
        // A successful biometric check brings the panel back.
        app.compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        app.bekle()
        app.gorunur("Menü")

        // With the lock switched off, even 120 s away asks for nothing.
        YKilit.ayarla(app.compose.activity, false)
        arkaPlan(120)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        app.gorunur("Menü")
    }
}
