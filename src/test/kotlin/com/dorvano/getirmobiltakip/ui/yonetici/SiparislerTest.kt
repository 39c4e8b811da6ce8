/*
 * Tests the orders screen as an admin: the pool, distribution, refill and scheduled tabs, search,
 * order details, and the cancel-request dialog. Searching replaces the text of the first editable
 * field, and dugme takes the first node with a given text. The cancel test runs on a small screen
 * with the compose clock stopped, so a local tikla moves the clock after each tap. It also uses
 * backend.ozel overrides to shape the draft and the send answers.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.dorvano.getirmobiltakip.Uygulama
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SiparislerTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    /**
     * The first editable node is the search field; bekle lets the filtered list settle.
     */
    private fun ara(metin: String) {
        app.compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(metin)
        app.bekle()
    }
    /**
     * When a text appears more than once, the topmost node is used.
     */
    private fun dugme(metin: String) = app.compose.onAllNodesWithText(metin).onFirst()

    /**
     * Selin's order is found by the last six characters of its id, then opened.
     */
    private fun selinAc() {
        app.tikla("Daha Sonra")
        app.tikla("Siparişler")
        ara("a4b7d5")
        app.tikla("#a4b7d5 · Selin Aydın")
    }

    @Test
    fun poolTabsAndSearchFromOverview() {
        app.tikla("Daha Sonra")
        app.tikla("Siparişler")
        app.gorunur("Havuzda 5", "Dağıtımda 2", "Dolum 3", "#b5c7e9 · Derya Şen", "#a4b7d5 · Selin Aydın")
        ara("GAZOZ")       // a product, Turkish lower case
        app.gorunur("Oğuz Çetin", "Selin Aydın")
        app.yok("Derya Şen", parca = true)
        ara("şair nefi")   // an address
        app.gorunur("Can Arslan")
        app.yok("Selin Aydın", parca = true)
        ara("a4b7d5")      // the order id's end
        app.gorunur("Selin Aydın")
        ara("xyz")
        app.gorunur("“xyz” ile eşleşen yok.")
        app.tikla("Dağıtımda 2")
        ara("ahmet")       // the courier, only in this tab
        app.gorunur("#a6e2f4 · Murat Öztürk", "🛵 Ahmet Kaya · Adreste")
        app.yok("Zeynep Kaya", parca = true)
        ara("")
        app.tikla("Dolum 3")
        app.gorunur(
            "Hazırlanan", "Mehmet Demir · 34 GTR 515", "🔄 Depoda dolumda", "dolum sürecinde",
            "Hazırlanacak: Erikli Damacana 19 L (+3), Hayat Damacana 19 L (+4)",
            "Burak Çelik · 34 GTR 523", "dolum gerekli", "🔴 Meşgul", "dolum yaklaşıyor",
        )
        // No raw item type name may reach the refill tab's text.
        app.yok("RefillPrepItem", parca = true)
        // One appointment with durum ok gives '1 randevu · 0 eksik'.
        app.backend.ozel["GET /api/mobile/admin/depo-stok"] = MockResponse().setBody(
            """{"success":true,"randevular":[{"id":"6763fd17e3a9b50012f1c6a8","kisa_id":"f1c6a8","musteri":"Ayşe Korkmaz","saat":"15:00–16:00","dakika_kaldi":28,"durum":"ok"}]}"""
        )
        app.tikla("📅 İleri tarihli")
        app.gorunur("Randevulu siparişler", "1 randevu · 0 eksik", "Ayşe Korkmaz")
    }

    @Test
    fun orderDetailShowsItsDataAndOpensTheCourier() {
        selinAc()
        // The detail is fetched with the order's full id, whose end is the a4b7d5 used in search.
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/mobile/admin/siparis/6763fb41c2d8e90012a4b7d5 auth=admin-token") })
        app.gorunur(
            "Havuzda", "🧭 Zor adres", "Neden gecikti?", "eşik 30 dk", "• Depoda Erikli Damacana stoğu yetersiz",
            "Atama denendi: Burak Çelik", "+13 dk", "3 × Erikli Damacana 19 L", "toplam 7 sipariş", "2026-11-28",
        )
        // Back is dispatched on the UI thread, which returns to the order list.
        app.compose.activity.onBackPressedDispatcher.let { app.compose.runOnUiThread { it.onBackPressed() } }
        app.bekle()
        app.tikla("Dağıtımda 2")
        ara("e5f7a3")
        app.tikla("#e5f7a3 · Zeynep Kaya")
        app.gorunur("Yola çıktı", "2 × Erikli Damacana 19 L", "Bu müşterinin ilk siparişi.")
        // The delay explanation appears only for a late order, not for one already on its way.
        app.yok("Neden gecikti?", parca = true)
        app.tikla("🛵 Ali Yılmaz · 34 GTR 512")
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/mobile/admin/kurye-detay?ad=Ali Yılmaz") })
        app.gorunur("Araç stoğu", "Son günler")
    }

    @Test
    fun failedDetailLoadShowsTheErrorAndRetries() {
        selinAc()
        app.tikla("2026-12-12")   // a past order with no data: 404
        app.gorunur("stand-in: no GET/api/mobile/admin/siparis/6761a3c5e2b4f60012d7c1a9")
        // Another order's fixture is served so that the retry succeeds; 'Yola çıktı' comes from
        // that fixture.
        app.backend.ozel["GET /api/mobile/admin/siparis/6761a3c5e2b4f60012d7c1a9"] = MockResponse().setBody(
            File(app.backend.veri, "GET/api/mobile/admin/siparis/6763f8d2a4b1c90012e5f7a3.json").readText()
        )
        app.tikla("↻ Tekrar dene")
        app.gorunur("Yola çıktı")
        assertEquals(2, app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/siparis/6761a3c5e2b4f60012d7c1a9") })
    }

    // A text field in a dialog never gets idle under Robolectric's size qualifiers (robolectric#8460),
    // so while the cancel form is open the test moves the clock itself.
    private fun tikla(metin: String) {
        // Önizle sits below the small dialog's fold: its click action is run directly.
        if (metin == "Önizle") dugme(metin).performSemanticsAction(SemanticsActions.OnClick) else dugme(metin).performClick()
        // Twenty rounds of 50 ms sleep plus 100 ms of clock move the compose clock 2 s in about 1
        // s of real time.
        repeat(20) { Thread.sleep(50); app.compose.mainClock.advanceTimeBy(100) }
    }

    private fun gonderilen() = app.backend.istekler.filter { it.startsWith("POST /api/sf-iptal/gonder") }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun cancelRequestNeedsTheDraftAndAllFieldsThenTwoConfirms() {
        // A failing draft request leaves the form without data, so 'Onayla' stays disabled.
        app.backend.ozel["GET /api/sf-iptal/taslak"] = MockResponse().setResponseCode(500)
        selinAc()
        // With auto-advance off, only the local tikla moves time forward.
        app.compose.mainClock.autoAdvance = false
        tikla("İptal")
        dugme("Onayla").assertIsNotEnabled()
        tikla("Vazgeç")
        app.backend.ozel.clear()
        tikla("İptal")
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/sf-iptal/taslak?order_id=6763fb41c2d8e90012a4b7d5") })
        app.gorunur("Sipariş …a4b7d5 · 13:58", "⚠️ Daha önce talep açılmış: 14:26 (sonuç belirsiz) · Gecikme")
        dugme("Onayla").assertIsEnabled()
        // A blank initial disables confirmation until a letter is entered.
        app.alan("Baş harf").performTextReplacement(" ")
        tikla("Müşteri")
        dugme("Onayla").assertIsNotEnabled()
        app.alan("Baş harf").performTextReplacement("S")
        tikla("Müşteri")
        // The dry run: the server's screenshot is shown, nothing is confirmed.
        tikla("Önizle")
        // The preview sends exactly one request, marked kuru true.
        assertTrue(gonderilen().single().contains("\"kuru\":true"))
        app.gorunur("✅ İptal talebi açıldı: #00458213")
        app.compose.onAllNodes(hasContentDescription("Doldurulan form")).onFirst().assertExists()
        // A slow answer keeps every button disabled. (A successful real send toasts from the
        // dialog's coroutine, which under the test's clock resumes off the main thread: a refusal
        // is answered here.)
        app.backend.ozel["POST /api/sf-iptal/gonder"] = MockResponse()
            .setBody("""{"success":false,"message":"Salesforce oturumu kapalı"}""").setBodyDelay(2, TimeUnit.SECONDS)
        // Because an earlier request exists, a second warning asks for confirmation, and the send
        // then carries tekrar true.
        tikla("Onayla")
        app.gorunur("⚠️ Bu sipariş için daha önce talep açılmış!", "Müşteri: Selin Aydın (S)", "Kurye: Atanmadı")
        tikla("Evet")
        dugme("Onayla").assertIsNotEnabled()
        dugme("Vazgeç").assertIsNotEnabled()
        dugme("Önizle").assertIsNotEnabled()
        // The sleep waits out the 2 s body delay, and the next tap moves the clock so the refusal
        // is shown.
        Thread.sleep(2500)
        tikla("Müşteri")
        val govde = gonderilen().last()
        assertTrue(govde, govde.startsWith("POST /api/sf-iptal/gonder auth=admin-token"))
        listOf("\"order_id\":\"6763fb41c2d8e90012a4b7d5\"", "\"sebep\":\"Gecikme\"", "\"musteri\":\"Selin Aydın\"", "\"kurye\":\"Atanmadı\"",
            "\"bas_harf\":\"S\"", "\"kuru\":false", "\"tekrar\":true").forEach { assertTrue(it, it in govde) }
        app.gorunur("❌ Salesforce oturumu kapalı")
    }
}
