/*
 * Opens each tool page of the manager menu through ac, then checks the screen, the toasts and the
 * exact request lines recorded by app.backend. Small helpers fill the gaps: counting or clicking
 * among nodes that share a text, reading the latest toast, typing into a field found by its
 * current text, and reading a Text's colour from its layout result. Dates the app asks for
 * relative to today are built from LocalDate.now, so the expected query strings follow the run
 * date.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.app.NotificationManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import com.dorvano.getirmobiltakip.Uygulama
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** The manager menu's tool pages, each opened from the menu tab on the example data. */
@RunWith(RobolectricTestRunner::class)
class MenuAraclariTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin", anaIplik = true)

    private fun ac(sayfa: String) {
        app.bekle()
        app.tikla("Daha Sonra")
        app.tikla("Menü")
        app.tikla(sayfa)
    }

    /**
     * Returns 0 rather than failing when the text is absent, so it can check both absence and
     * repeats.
     */
    private fun sayi(metin: String) = app.compose.onAllNodesWithText(metin).fetchSemanticsNodes().size
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** A Text's colour; the cards merge their texts, so the unmerged node is read. */
    private fun renk(metin: String): Color {
        val sonuc = mutableListOf<TextLayoutResult>()
        // The layout-result action fills sonuc. single then fails if the node gave none or more
        // than one.
        app.compose.onAllNodesWithText(metin, useUnmergedTree = true).onFirst().fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(sonuc)
        return sonuc.single().layoutInput.style.color
    }

    /**
     * For texts shown more than once, i picks among them in tree order.
     */
    private fun tikla(metin: String, i: Int) {
        app.compose.onAllNodesWithText(metin)[i].performClick()
        app.bekle()
    }

    private fun yaz(alan: String, metin: String) {
        // The field is found by the text it shows, e.g. "30" for a value or "Mesaj…" for a
        // placeholder.
        app.compose.onAllNodes(hasSetTextAction() and hasText(alan)).onFirst().performTextReplacement(metin)
        app.bekle()
    }

    @Test
    fun shiftPlanDraftCheckEditSaveAndPublish() {
        ac("Vardiya")
        app.gorunur("Hafta 2026-12-14 · taslak", "• Ali Yılmaz: Salı boş, izin de girilmemiş", "%96 uyum")
        app.tikla("Kontrol et")
        // Checking sends the shown week, 2026-12-14.
        assertTrue(app.istek("POST /api/vardiya/kontrol").contains("\"hafta\":\"2026-12-14\""))
        app.gorunur("• Mehmet Demir: Haftalık 48 saat, sınır 45", "%93 uyum")

        app.tikla("Taslak oluştur")
        assertEquals("Taslak oluşturuldu — kontrol edip kaydedin", toast())
        app.gorunur("· kaydedilmedi")
        // Ali's Thursday is empty: a new shift starts at opening and lasts the minimum hours.
        tikla("—", 0)
        app.gorunur("8-16")
        // A start at or past the end moves the end to start + minimum hours, capped at closing;
        // an earlier start keeps the end.
        tikla("16", 0)
        app.gorunur("16-24")
        // Start 12 is before the end 24, so the end stays: 12-24.
        tikla("12", 0)
        app.tikla("12-24")
        app.tikla("Kaydet")
        // Thursday is the fourth entry, now [12,24]; the days before it keep [12,16].
        assertTrue(app.istek("POST /api/vardiya/kaydet").contains("\"k3\":[[12,16],[12,16],[12,16],[12,24],"))
        assertEquals("✅ Kaydedildi", toast())

        app.tikla("Yayınla")
        app.gorunur("Plan yayınlansın mı?")
        // onLast picks the dialog's button, which comes after the page's own "Yayınla".
        app.compose.onAllNodesWithText("Yayınla").onLast().performClick()
        app.bekle()
        assertTrue(app.istek("POST /api/vardiya/yayinla").endsWith("body={\"hafta\":\"2026-12-14\"}"))
        assertEquals("✅ Yayınlandı · 3 bildirim", toast())
    }

    @Test
    fun shiftWeekComplianceDayAndOvertime() {
        ac("Vardiya")
        app.tikla("‹")
        // "‹" goes back one week, 2026-12-14 to 2026-12-07. The trailing space ends the query, so
        // no other parameter follows.
        assertTrue(app.istek("GET /api/vardiya?").startsWith("GET /api/vardiya?hafta=2026-12-07 "))

        app.tikla("Uyum")
        assertTrue(app.istek("GET /api/vardiya/uyum").startsWith("GET /api/vardiya/uyum?tarih=${LocalDate.now()} "))
        app.gorunur("%66,7", "gün sürüyor", "zamanında 1 · geç 1 · gelmedi 1", "Mehmet Demir",
            "Plan 16-24 · giriş 16:25 · çıkış —", "Geç 25 dk · erken 0 dk · çalışılan 3,5 saat")
        app.tikla("‹")
        assertTrue(app.istek("GET /api/vardiya/uyum").startsWith("GET /api/vardiya/uyum?tarih=${LocalDate.now().minusDays(1)} "))

        app.tikla("Mesai")
        // Overtime asks for the last 4 weeks.
        assertEquals("GET /api/vardiya/mesai?hafta_sayisi=4 auth=admin-token body=", app.istek("GET /api/vardiya/mesai"))
        app.gorunur("Mehmet Demir (48 saat)")
    }

    @Test
    fun courierNeedShowsTodayAndTomorrow() {
        ac("Kurye ihtiyacı")
        assertEquals("GET /api/kurye-ihtiyaci auth=admin-token body=", app.istek("GET /api/kurye-ihtiyaci"))
        app.gorunur("3 kurye-saat eksik", "44 / 47", "17:00–19:00 arası 2 kurye daha çıkar", "Plan 5 · gereken 7",
            "1 geciken", "🌧️ 17:00-19:00 arası yağmur", "17:00 🌧️×1,15", "Güncelleme 14:32")
        // An hour with nothing planned, needed or come in is left out.
        assertEquals(0, sayi("23:00"))
        app.tikla("Yarın (tahmin)")
        app.gorunur("plan yetiyor", "✅ Yarın ek kurye gerekmiyor.", "46 / 42")
    }

    @Test
    fun efficiencyAssistantReadsOnlyCriticalSuggestionsAloud() {
        ac("Verim asistanı")
        app.gorunur("KRİTİK", "34 GTR 515 dolum yapmalı", "⛽ Hemen", "Plan yetmeyen saatler: 17-19 +2", "📦 Depoda bekleme")
        // The page's speech engine is the latest TextToSpeech instance; init success is fed by
        // hand.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // Nothing is read aloud until sound is turned on with "🔇".
        assertTrue(tts.spokenTextList.isEmpty())
        app.tikla("🔇")
        assertEquals(listOf("34 GTR 515 dolum yapmalı"), tts.spokenTextList)
        // QUEUE_ADD lines queue one after another instead of cutting each other off.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.queueMode)
        app.compose.activity.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.bekle()
        // Leaving the page shuts the speech engine down.
        assertTrue(tts.isShutdown)
    }

    @Test
    fun getirViewAsksForTheChosenDays() {
        ac("Getir gözüyle")
        val bugun = LocalDate.now()
        // The default range is seven days including today: today minus 6 to today.
        assertTrue(app.istek("GET /api/getir-gozu").startsWith("GET /api/getir-gozu?bas=${bugun.minusDays(6)}&bit=$bugun "))
        app.gorunur("2026-12-13 – 2026-12-19 · 640 sipariş", "Burak Çelik · 18.12 19:42", "Teslim → adres 620 m · 'Ulaştım' → adres 40 m")
        app.tikla("🕒 Söz")
        app.gorunur("Selin Aydın · atanmadı", "14:15-14:30 · 2 dk geçti", "%78,0 · 78/100 · ort 7,2 dk geç")
        app.tikla("Bugün")
        assertTrue(app.istek("GET /api/getir-gozu").startsWith("GET /api/getir-gozu?bas=$bugun&bit=$bugun "))
    }

    @Test
    fun vehiclesColourDocumentsAndMaintenanceByWhatIsLeft() {
        ac("Araçlar")
        // yenile goes out only with a refresh by hand.
        assertEquals("GET /api/araclar auth=admin-token body=", app.istek("GET /api/araclar"))
        // The colours below are compared with this palette's values.
        val r = YAcik
        // Documents: 7 days or less (or past) red, up to 30 orange, beyond green.
        assertEquals(r.kirmizi, renk("16.12.2026 · 3 gün geçti"))
        assertEquals(r.kirmizi, renk("26.12.2026 · 7 gün"))
        assertEquals(r.turuncu, renk("18.01.2027 · 30 gün"))
        // Thirty days is still orange, and thirty-one turns green.
        assertEquals(r.yesil, renk("19.01.2027 · 31 gün"))
        // Maintenance: 300 km or less (or past) red, up to 1,000 orange, beyond green.
        assertEquals(r.kirmizi, renk("61.000 km'de · 200 km geçti"))
        assertEquals(r.turuncu, renk("49.210 km'de · 1.000 km kaldı"))
        // 1,000 km left is orange, and 1,001 turns green.
        assertEquals(r.yesil, renk("36.401 km'de · 1.001 km kaldı"))
        app.gorunur("⚠ Detay son okumada alınamadı", "Ödenmemiş gider: 1.250 ₺")

        app.tikla("34 GTR 512")
        // Vehicle km history asks from 30 days back up to the bit date.
        assertTrue(app.istek("GET /api/araclar/3/km").startsWith("GET /api/araclar/3/km?bas=${LocalDate.now().minusDays(30)}&bit="))
        app.gorunur("Son 30 gün: 376 km · 3 kayıt", "18.12.2026 · Ali Yılmaz", "35.400 (+140)")
        app.tikla("↻")
        // Only the manual refresh adds yenile=1.
        assertTrue(app.istek("GET /api/araclar").startsWith("GET /api/araclar?yenile=1 "))
    }

    @Test
    fun historyPutsAHeaderWhereTheDayChanges() {
        ac("İşlem geçmişi")
        // Each day gets one header in the default order.
        assertEquals(1, sayi("2026-12-19"))
        assertEquals(1, sayi("2026-12-18"))
        app.gorunur("🚚 Araca yükleme", "34 GTR 508 · 20 damacana · Ahmet Kaya", "📣 Vardiya yayını")
        app.tikla("🛢️ Doluma çekme")
        assertTrue(app.istek("GET /api/mobile/admin/islem-gecmisi").startsWith("GET /api/mobile/admin/islem-gecmisi?gun=7&islem=doluma_cek "))

        // Days 19, 18, 19 in that order: the 19th gets a second header.
        app.degistir("GET /api/mobile/admin/islem-gecmisi") { json ->
            val k = json.getJSONArray("kayitlar")
            // Swaps entries 1 and 2 and drops entry 3, so the days run 19, 18, 19.
            val ikinci = k.getJSONObject(1)
            k.put(1, k.getJSONObject(2)); k.put(2, ikinci)
            k.remove(3)
        }
        app.tikla("Tümü")
        assertEquals(2, sayi("2026-12-19"))
        assertEquals(1, sayi("2026-12-18"))
    }

    @Test
    fun productErrorDetailMessageAndObjection() {
        ac("Ürün hataları")
        app.gorunur("Kalan itiraz hakkı: 4", "%70 kabul", "Erikli 19 L · Eksik teslim")
        app.tikla("SF-24811 · Eksik ürün")
        // The detail is asked with an empty log_id.
        assertTrue(app.istek("GET /api/urun-hatasi/detay").startsWith("GET /api/urun-hatasi/detay?case_id=c-9001&log_id= "))
        app.gorunur("Müşteri 3 damacanadan 2'sinin geldiğini söylüyor.", "Getir Destek · 13:05", "en yakın 12 m")

        yaz("Mesaj…", "Kontrol ettik")
        app.tikla("🤖 Cevap öner (yazdığımı düzelt)")
        // The typed text goes as niyet. The suggested reply then replaces it, and that reply is
        // what the send carries.
        assertTrue(app.istek("POST /api/yz/sf-cevap").endsWith("body={\"case_id\":\"c-9001\",\"niyet\":\"Kontrol ettik\"}"))
        tikla("Gönder", 0)
        app.gorunur("Mesaj gönderilsin mi?")
        app.compose.onAllNodesWithText("Gönder").onLast().performClick()
        app.bekle()
        assertTrue(app.istek("POST /api/urun-hatasi/mesaj").endsWith(
            "body={\"case_id\":\"c-9001\",\"metin\":\"Merhaba, kurye GPS kaydına göre adreste 4,5 dk kaldı ve 3 damacanayı teslim etti; kontrol rica ederiz.\"}"))
        assertEquals("✅ Mesaj gönderildi", toast())
        app.gorunur("Deniz Kaya · 14:33")

        // The objection goes with the draft's text and reason, confirmed.
        tikla("Gönder", 1)
        app.gorunur("İtiraz gönderilsin mi?")
        app.compose.onAllNodesWithText("Gönder").onLast().performClick()
        app.bekle()
        // The objection body is parsed as JSON so each field can be checked apart from key order.
        val govde = JSONObject(app.istek("POST /api/urun-hatasi/itiraz").substringAfter("body="))
        assertEquals("l-501", govde.getString("log_id"))
        assertEquals("r1", govde.getString("reason_id"))
        assertEquals("Kurye adreste 4,5 dk kaldı, 3 ürün teslim edildi.", govde.getString("metin"))
        assertTrue(govde.getBoolean("onay"))
        assertEquals("✅ İtiraz gönderildi · kalan hak: 3", toast())
    }

    @Test
    fun assistantSendsTheQuestionWithEarlierTurns() {
        // AsistanBellek.gecmis is read without an instance, so it outlasts a test. Clearing it
        // keeps earlier tests' turns out of gecmis.
        AsistanBellek.gecmis.clear()
        ac("Asistan")
        app.tikla("Şu an havuzda kaç sipariş var?")
        assertTrue(app.istek("POST /api/yz/sor").endsWith("body={\"soru\":\"Şu an havuzda kaç sipariş var?\",\"gecmis\":[],\"kaynak\":\"android\"}"))
        val cevap = "Havuzda 5 sipariş bekliyor; 1'i 30 dk eşiğini geçti (33 dk). Müsait kurye: Serkan Yıldız."
        app.gorunur(cevap)

        app.backend.ozel["POST /api/yz/sor"] = MockResponse().setResponseCode(503).setBody("""{"success":false,"message":"Yapay zeka kapalı"}""")
        yaz("Sorunuzu yazın…", "Dolum ne zaman?")
        app.tikla("Sor")
        val govde = JSONObject(app.istek("POST /api/yz/sor").substringAfter("body="))
        assertEquals("Dolum ne zaman?", govde.getString("soru"))
        // The earlier question and its answer go along with the new question, even though this
        // call fails.
        assertEquals("""[{"soru":"Şu an havuzda kaç sipariş var?","cevap":"$cevap"}]""", govde.getJSONArray("gecmis").toString())
        app.gorunur("⚠ Yapay zeka kapalı")
    }

    @Test
    fun settingsSendOnlyChangedKeysAndKeepThemUntilSaved() {
        ac("Sistem ayarları")
        app.tikla("Operasyon")
        // The delay field is found by its loaded value, 30.
        yaz("30", "35")
        app.gorunur("1 değişiklik", "1 değişti")
        // A switch turned and turned back, or a field typed back to its value, is no change.
        val anahtar = app.compose.onAllNodes(isToggleable()).onFirst()
        anahtar.performClick(); app.bekle()
        app.gorunur("2 değişiklik")
        anahtar.performClick(); app.bekle()
        app.gorunur("1 değişiklik")

        // A failed save shows the reply's message and keeps the change pending.
        app.backend.ozel["POST /api/mobile/admin/ayarlar"] = MockResponse()
            .setBody("""{"success":false,"message":"Değer geçersiz","kaydedilen":[],"hatalar":["gecikme_esik_dk"]}""")
        app.tikla("Kaydet")
        assertTrue(app.istek("POST /api/mobile/admin/ayarlar").endsWith("body={\"degerler\":{\"gecikme_esik_dk\":\"35\"}}"))
        assertEquals("Değer geçersiz", toast())
        app.gorunur("1 değişiklik")

        app.backend.ozel.remove("POST /api/mobile/admin/ayarlar")
        app.tikla("Kaydet")
        assertEquals("1 ayar kaydedildi", toast())
        // Two loads: the page's first one and the reload after the successful save.
        assertEquals(2, app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/ayarlar") })
        assertEquals(0, sayi("1 değişiklik"))
    }

    @Test
    fun criticalAlarmTestPostsOnTheAlarmChannelAndAsksForDndAccess() {
        ac("Kritik alarm")
        app.tikla("🔊  Sesi test et")
        val nm = app.compose.activity.getSystemService(NotificationManager::class.java)
        // Exactly one notification, posted on the critical alarm channel.
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("getir_kritik_alarm", n.channelId)
        assertEquals("🚨 Deneme alarmı", n.extras.getCharSequence("android.title").toString())

        // "İzin ver" opens the Do Not Disturb access settings.
        app.tikla("İzin ver")
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
            shadowOf(app.compose.activity.application).nextStartedActivity.action)
        // After access is granted, "Tekrar oku" re-reads it and shows it as granted.
        shadowOf(nm).setNotificationPolicyAccessGranted(true)
        app.tikla("Tekrar oku")
        app.gorunur("✅ İzin verilmiş.")
    }
}
