/*
 * Drives the bell-opened notification centre of the admin app and checks both what the screen
 * shows and the exact request lines the mock backend records. Each test first taps "Daha Sonra",
 * then opens the centre with ac, on the inbox or on a named page. Replies that differ from the
 * defaults are set in app.backend.ozel or edited with app.degistir before the centre is opened or
 * an action is tapped. Where a test needs a fresh load it calls kapat and reopens the centre. yaz
 * and sessize keep typed input and mute replies exact, so request bodies can be compared as
 * strings.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dorvano.getirmobiltakip.Uygulama
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BildirimMerkeziTest {
    /**
     * JUnit builds a new instance of this class, and so of this rule, for each test method.
     */
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    /**
     * Clearing first makes the field hold exactly metin: typing "23:30" into a field showing
     * "00:00" leaves "23:30", not the two joined.
     */
    private fun yaz(etiket: String, metin: String) {
        app.alan(etiket).performTextClearance()
        app.alan(etiket).performTextInput(metin)
        app.bekle()
    }
    /**
     * With sayfa null only the bell is tapped, so the centre opens on its first page, the inbox.
     */
    private fun ac(sayfa: String? = null) {
        app.tikla("🔔")
        sayfa?.let { app.tikla(it) }
    }
    private fun kapat() = app.tikla("Kapat")
    /**
     * kadar is an end time in epoch seconds. 0.0 stands for no active mute, which
     * muteForHoursShowsTheEndAndUnmutes relies on to get the options back.
     */
    private fun sessize(kadar: Double) = MockResponse().setBody("""{"success":true,"sessize_kadar":$kadar}""")

    @Test
    fun inboxFiltersMarksReadUpToTheNewestAndATapOpensItsTab() {
        app.tikla("Daha Sonra")
        ac()
        // Opening the inbox alone marks it read: the POST carries the newest id in the default
        // inbox reply, 1287.
        assertTrue(app.istek("POST /api/admin/bildirim/okundu").endsWith("body={\"son_id\":1287}"))
        app.gorunur("● Havuzda 34 dk bekleyen sipariş", "Dolum gerekli: 34 GTR 523", "Kurye mesajı · dokun: ilgili ekran")
        // The Kritik chip keeps the break-limit item and hides the refill item.
        app.tikla("🔴 Kritik")
        app.gorunur("● Mola hakkı aşıldı")
        app.yok("● Dolum gerekli: 34 GTR 523")
        app.tikla("Kurye mesajı")
        app.gorunur("Ali Yılmaz'dan mesaj")
        app.yok("● Mola hakkı aşıldı")
        app.tikla("Tümü")
        // Tapping an item closes the centre ("📥 Kutu" is gone) and opens its screen. "Hakkını
        // aşan" is the breaks list heading also checked in KuryelerTest.
        app.tikla("● Mola hakkı aşıldı")
        app.yok("📥 Kutu")
        app.gorunur("Hakkını aşan")
    }

    @Test
    fun inboxErrorsAndNoReadMarkWithNothingUnread() {
        app.tikla("Daha Sonra")
        // 401 and 403 both map to the same session message, while 404 and 500 each get their own
        // text.
        for ((kod, metin) in listOf(401 to "Oturum geçersiz", 403 to "Oturum geçersiz",
                404 to "Sunucuda bildirim kutusu yok (404)", 500 to "Kutu alınamadı (HTTP 500)")) {
            app.backend.ozel["GET /api/admin/bildirim/kutusu"] = MockResponse().setResponseCode(kod)
            ac()
            app.gorunur("⚠️ $metin")
            kapat()
        }
        // With okunmamis set to 0 the inbox still loads, but no read-mark POST is sent.
        app.degistir("GET /api/admin/bildirim/kutusu") { it.put("okunmamis", 0) }
        ac()
        app.gorunur("Ali Yılmaz'dan mesaj")
        assertTrue(app.backend.istekler.none { it.startsWith("POST /api/admin/bildirim/okundu") })
    }

    @Test
    fun muteForHoursShowsTheEndAndUnmutes() {
        app.tikla("Daha Sonra")
        // Three hours ahead of now, in seconds, kept as a Double to match the reply's number type.
        val kadar = System.currentTimeMillis() / 1000 + 3 * 3600.0
        app.backend.ozel["POST /api/admin/bildirim/sessize"] = sessize(kadar)
        ac()
        app.tikla("3 saat")
        // "3 saat" is sent in minutes: 3 × 60 = 180.
        assertTrue(app.istek("POST /api/admin/bildirim/sessize").endsWith("body={\"dk\":180}"))
        // The expected clock text is formatted from the same instant with the device's default
        // locale and zone, so it matches wherever the test runs.
        val saat = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((kadar * 1000).toLong()))
        app.gorunur("🔕 Bildirimler $saat'e kadar sessizde")
        // A reply of 0.0 after "Sessizi kaldır" brings back the mute options, including "8 saat".
        app.backend.ozel["POST /api/admin/bildirim/sessize"] = sessize(0.0)
        app.tikla("Sessizi kaldır")
        assertTrue(app.istek("POST /api/admin/bildirim/sessize").endsWith("body={\"dk\":0}"))
        app.gorunur("🔕 Geçici sessize al", "8 saat")

        // A failed mute shows the HTTP code and leaves the options in place.
        app.backend.ozel["POST /api/admin/bildirim/sessize"] = MockResponse().setResponseCode(500)
        app.tikla("1 saat")
        app.gorunur("Ayarlanamadı (HTTP 500)", "8 saat")
    }

    @Test
    fun muteIsActiveOnlyWhileItsEndIsAhead() {
        app.tikla("Daha Sonra")
        val simdi = System.currentTimeMillis() / 1000.0
        // An end 60 s in the past counts as not muted.
        app.degistir("GET /api/admin/bildirim/ayar") { it.getJSONObject("ayar").put("sessize_kadar", simdi - 60) }
        ac()
        app.gorunur("🔕 Geçici sessize al")
        app.yok("Sessizi kaldır")
        kapat()
        // An end 120 s ahead counts as muted, so only the unmute button shows.
        app.degistir("GET /api/admin/bildirim/ayar") { it.getJSONObject("ayar").put("sessize_kadar", simdi + 120) }
        ac()
        app.gorunur("Sessizi kaldır")
        app.yok("🔕 Geçici sessize al")
    }

    @Test
    fun settingsLoadAndSaveWithDigitOnlyThresholdsAndTheirFallbacks() {
        app.tikla("Daha Sonra")
        ac("⚙️ Ayarlar")
        // The switches are addressed by index. Index 5 turns out to be the vardiya type, since
        // turning it off adds "vardiya" to kapali_turler next to the already-off "dys".
        val anahtarlar = app.compose.onAllNodes(isToggleable())
        anahtarlar[4].assertIsOff() // DYS kapalı geldi
        anahtarlar[5].assertIsOn()
        app.alan("Gecikme eşiği (dk)").assert(hasText("30"))
        app.alan("Başlangıç").assert(hasText("00:00"))
        anahtarlar[5].performClick()
        // Non-digits are dropped and the field keeps three digits: "4a5b67" becomes "456".
        yaz("Gecikme eşiği (dk)", "4a5b67")
        app.alan("Gecikme eşiği (dk)").assert(hasText("456"))
        // A field left with no digits is sent with a fallback, here hareketsiz_dk 10. The quiet
        // end "07:00" goes out unchanged next to the typed start.
        yaz("Hareketsizlik eşiği (dk)", "x")
        yaz("Başlangıç", "23:30")
        app.tikla("Kaydet")
        val govde = app.istek("POST /api/admin/bildirim/ayar")
        assertTrue(govde, "\"kapali_turler\":[\"dys\",\"vardiya\"],\"gecikme_dk\":456,\"hareketsiz_dk\":10,\"sessiz\":\"23:30-07:00\"" in govde)
        app.gorunur("Kaydedildi")
        // After saving, the form shows 40 and 23:00, not the typed 456 and 23:30.
        app.alan("Gecikme eşiği (dk)").assert(hasText("40"))
        app.alan("Başlangıç").assert(hasText("23:00"))

        // An emptied delay field is sent as 35. With quiet hours switched off by toggle 6, the
        // start field disappears and sessiz goes as an empty string.
        yaz("Gecikme eşiği (dk)", "")
        anahtarlar[6].performClick() // sessiz saatler kapalı
        app.bekle()
        app.yok("Başlangıç")
        app.tikla("Kaydet")
        val ikinci = app.istek("POST /api/admin/bildirim/ayar")
        assertTrue(ikinci, "\"gecikme_dk\":35,\"hareketsiz_dk\":12,\"sessiz\":\"\"" in ikinci)
    }

    @Test
    fun scheduledListAddToggleAndDelete() {
        app.tikla("Daha Sonra")
        ac("📤 Gönder")
        app.gorunur("08:00 · her gün · kuryeler", "16:30 · bir kez · 2 kurye · kapalı")
        // Until a title and a message are typed, the submit button is disabled and shows this hint
        // instead.
        app.compose.onAllNodesWithText("Önce başlık ve mesaj yazın").onFirst().assertIsNotEnabled()
        yaz("Başlık", "Akşam yoğunluğu")
        yaz("Mesaj", "Havuzu kontrol edin.")
        yaz("Saat", "17:45")
        app.tikla("Bir kez")
        app.tikla("Zamanla")
        // Target defaults to kuryeler with no people and an empty sekme. "Bir kez" turns into
        // tekrar "bir_kez".
        val govde = app.istek("POST /api/admin/bildirim/zamanli")
        assertTrue(govde, govde.endsWith("body={\"hedef\":\"kuryeler\",\"kisiler\":[],\"baslik\":\"Akşam yoğunluğu\"," +
                "\"mesaj\":\"Havuzu kontrol edin.\",\"sekme\":\"\",\"saat\":\"17:45\",\"tekrar\":\"bir_kez\"}"))
        app.gorunur("Zamanlandı: 17:45", "17:45 · her gün · kuryeler")
        // success:false with a message shows that message and removes the earlier "Zamanlandı"
        // text.
        app.backend.ozel["POST /api/admin/bildirim/zamanli"] = MockResponse().setBody("""{"success":false,"message":"Saat dolu"}""")
        app.tikla("Zamanla")
        app.gorunur("Saat dolu")
        app.yok("Zamanlandı: 17:45")

        // Toggle 1 is schedule 2's switch. Turning it on posts aktif true and drops the "· kapalı"
        // suffix.
        app.compose.onAllNodes(isToggleable())[1].performClick()
        app.bekle()
        assertTrue(app.istek("POST /api/admin/bildirim/zamanli/2").endsWith("body={\"aktif\":true}"))
        app.gorunur("16:30 · bir kez · 2 kurye")
        app.yok("16:30 · bir kez · 2 kurye · kapalı")

        // The delete button is the clickable, non-switch node whose parent also holds the "⏰ Mola
        // bitti" text.
        app.compose.onAllNodes(hasClickAction() and !isToggleable() and
                hasParent(hasAnyChild(hasText("⏰ Mola bitti")))).onFirst().performClick()
        app.bekle()
        // The trailing space ends the path, so this matches id 2 and not, say, 20.
        assertTrue(app.backend.istekler.any { it.startsWith("DELETE /api/admin/bildirim/zamanli/2 ") })
        app.yok("⏰ Mola bitti")

        // A 404 on the schedule list shows its own message when the send page is opened again.
        app.backend.ozel["GET /api/admin/bildirim/zamanli"] = MockResponse().setResponseCode(404)
        kapat()
        ac("📤 Gönder")
        app.gorunur("Sunucuda zamanlı bildirim yok (404)")
    }

    @Test
    fun templateFillsTheFormAndSaveSendsItToManagersKeepingTheText() {
        app.tikla("Daha Sonra")
        ac("📤 Gönder")
        // A template fills both fields. "💾 Kaydet" then sends it to yoneticiler, not to the
        // default kuryeler, and the title stays in the field afterwards.
        app.tikla("Depoya gelin")
        app.alan("Başlık").assert(hasText("📦 Depoya gelin"))
        app.alan("Mesaj").assert(hasText("Lütfen en kısa sürede depoya uğrayın."))
        app.tikla("💾 Kaydet")
        val govde = app.istek("POST /api/admin/bildirim/gonder")
        assertTrue(govde, govde.endsWith("body={\"hedef\":\"yoneticiler\",\"kisiler\":[],\"baslik\":\"📦 Depoya gelin\"," +
                "\"mesaj\":\"Lütfen en kısa sürede depoya uğrayın.\",\"sekme\":\"\"}"))
        app.gorunur("Bildirim 6 cihaza gönderildi.")
        app.alan("Başlık").assert(hasText("📦 Depoya gelin"))
    }
}
