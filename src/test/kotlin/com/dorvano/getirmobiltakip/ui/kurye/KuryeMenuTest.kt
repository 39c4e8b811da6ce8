/*
 * Courier menu page tests against the "kurye" data with a saved courier session. Each test opens a
 * page through MENÜ and fills fields or taps buttons. It then checks the request the backend
 * logged, the Toast text, the started activity or the saved preferences. Invalid input is checked
 * for two things: a Toast warning and no request at all.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.app.DownloadManager
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.dorvano.getirmobiltakip.Uygulama
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.service.LocationService
import com.dorvano.getirmobiltakip.ui.yonetici.YTemaTercihi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KuryeMenuTest {
    @get:Rule
    val app = Uygulama("kurye", rol = "courier")

    /**
     * Matches any node with that text, unlike app.alan, which also requires a text-input action.
     */
    private fun alan(etiket: String) = app.compose.onAllNodesWithText(etiket).onFirst()
    private fun istekler(bas: String) = app.backend.istekler.filter { it.startsWith(bas) }
    /**
     * Every menu page is reached through the MENÜ tab first.
     */
    private fun sayfa(ad: String) { app.tikla("MENÜ"); app.tikla(ad) }

    @Test
    fun historySearchesOpensTheDetailAndGivesDirections() {
        sayfa("Geçmiş siparişler")
        // History loads daily by default; the "Hafta" chip switches the next request to weekly.
        assertTrue(istekler("GET /api/mobile/history?date=").single().contains("period=daily"))
        app.tikla("Hafta")
        assertTrue(istekler("GET /api/mobile/history?date=").last().contains("period=weekly"))
        alan("Sipariş no, müşteri ya da adres").performTextInput("fikirtepe")
        app.bekle()
        // Searching "fikirtepe" hides orders that do not match, such as Elif Demir's.
        assertEquals(0, app.compose.onAllNodesWithText("Elif Demir · 3 ürün").fetchSemanticsNodes().size)
        app.tikla("Hasan Koç · 1 ürün")
        app.gorunur("Sipariş #C0D1E2", "25 dakikayı aştı", "26,5 dk")
        app.tikla("🧭  Yol tarifi al")
        val acilan = shadowOf(app.compose.activity.application).nextStartedActivity
        // Directions open a geo URI built from the order's coordinates, both as position and as
        // query.
        assertEquals("geo:40.9968,29.0489?q=40.9968,29.0489", acilan.data.toString())
    }

    @Test
    fun fuelProfileIsSavedOnlyWithinItsBounds() {
        sayfa("Yakıt & gerçek km")
        app.gorunur("₺1.296,32")
        app.tikla("Bu ay")
        app.gorunur("₺7.948,64")
        app.tikla("Ayarla")
        // 50.5 L/100km is refused with a Toast and no request, while 7.5 below is accepted.
        alan("Yakıt tüketimi (L/100km)").performTextReplacement("50.5")
        app.tikla("💾  Tüketimi kaydet ve hesapla")
        assertEquals("Lütfen geçerli bir litre değeri girin (örn. 8.5)", ShadowToast.getTextOfLatestToast())
        assertTrue(istekler("POST /api/mobile/fuel-profile").isEmpty())
        alan("Yakıt tüketimi (L/100km)").performTextReplacement("7.5")
        app.tikla("LPG")
        app.tikla("💾  Tüketimi kaydet ve hesapla")
        // The body carries the typed litres, the chosen fuel type and a custom price of 0.0.
        assertTrue(istekler("POST /api/mobile/fuel-profile").single().endsWith("""body={"liters_per_100km":7.5,"fuel_type":"LPG","custom_liter_price":0.0}"""))
        assertEquals("Yakıt tüketim ayarı kaydedildi!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fuelNoteNeedsAnAmountOrANoteAndALogCanBeDeleted() {
        sayfa("Yakıt & gerçek km")
        app.tikla("➕ Not ekle")
        // With neither amount nor note, saving only shows a Toast and sends nothing.
        app.tikla("💾  Yakıt notunu kaydet")
        assertEquals("Lütfen tutar veya not girin", ShadowToast.getTextOfLatestToast())
        assertTrue(istekler("POST /api/mobile/fuel-log").isEmpty())
        alan("Tutar").performTextInput("300")
        app.tikla("💾  Yakıt notunu kaydet")
        // The typed amount 300 is sent as the number 300.0.
        assertTrue(istekler("POST /api/mobile/fuel-log").single().contains(""""amount_tl":300.0"""))
        assertEquals("Yakıt notunuz kaydedildi!", ShadowToast.getTextOfLatestToast())
        app.tikla("Sil")
        // Deleting uses the id of the log entry in the data, 47, in the path.
        assertEquals(1, istekler("DELETE /api/mobile/fuel-log/47").size)
    }

    @Test
    fun shiftsShowTheWeekPlan() {
        sayfa("Vardiyam")
        app.gorunur("İzinli", "toplam 54 saat")
        app.tikla("21.12 haftası")
        app.gorunur("Vardiya yok")
    }

    @Test
    fun passwordChangeNeedsBothFieldsAndSendsThem() {
        sayfa("Şifre değiştir")
        alan("Eski şifre").performTextInput("eski1")
        // With only the old password typed, the update button stays disabled.
        app.compose.onAllNodesWithText("Şifreyi güncelle").onFirst().assertIsNotEnabled()
        alan("Yeni şifre").performTextInput("yeni2")
        app.tikla("Şifreyi güncelle")
        assertTrue(istekler("POST /api/mobile/change-password").single()
            .endsWith("""body={"old_password":"eski1","new_password":"yeni2"}"""))
        assertEquals("Şifre değiştirildi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun updateCheckOffersTheDownloadOnlyForANewVersion() {
        app.tikla("MENÜ")
        app.tikla("Güncellemeleri kontrol et")
        app.gorunur("Uygulamanız güncel ✅")
        app.tikla("Tamam")
        val dm = app.compose.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // An up-to-date answer must not start any download.
        assertEquals(0, shadowOf(dm).requestCount)
        // Raising version_code to 2 with a new URL makes the check offer that download.
        app.degistir("GET /api/app-info") { it.getJSONObject("data").put("version_code", 2).put("download_url", "http://127.0.0.1:9/yeni.apk") }
        app.tikla("Güncellemeleri kontrol et")
        app.gorunur("Yeni güncelleme var 🚀")
        app.tikla("İndir")
        assertEquals("http://127.0.0.1:9/yeni.apk", shadowOf(shadowOf(dm).getRequest(0)).uri.toString())
    }

    @Test
    fun themeChipIsSaved() {
        app.tikla("MENÜ")
        app.tikla("Koyu")
        // The chosen theme goes both into YTemaTercihi and into the "yonetici" preferences under
        // "y_tema".
        assertEquals("koyu", YTemaTercihi.secim.value)
        assertEquals("koyu", app.compose.activity.getSharedPreferences("yonetici", Context.MODE_PRIVATE).getString("y_tema", null))
    }

    @Test
    fun logoutStopsLocationClearsTheSessionAndReturnsToLogin() {
        app.tikla("MENÜ")
        app.tikla("⎋  Oturumu kapat")
        app.tikla("Çıkış yap")
        app.gorunur("Kullanıcı adı", "Giriş Yap")
        val ctx = app.compose.activity
        assertNull(SessionManager.getToken(ctx))
        // Logout must also clear the cached courier panel, not only the token.
        assertNull(KuryeDurum.panel.value)
        // Logout must stop LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(ctx.application).nextStoppedService.component?.className)
    }
}
