/*
 * Drives the admin manager screens through the Uygulama rule and opens each report page from the
 * menu. Each test checks the texts and colours shown and the request strings that the mock backend
 * recorded. Many of those strings are matched by prefix up to a trailing space, so the query part
 * is compared exactly. The helpers cover the repeated steps: ac reaches a page from launch, sira
 * reads matching texts in screen order, bekle250 gets past the 250 ms debounce, and paylasilan
 * unwraps a share. Some tests change fixtures first with degistir or backend.ozel, then clear the
 * override so later requests get the normal answer.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import com.dorvano.getirmobiltakip.Uygulama
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

/**
 * Native graphics mode makes the shared PNG really drawn and decodable, so its pixel size can be
 * asserted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RaporlarTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    /**
     * Every test starts at launch, so the 'Daha Sonra' choice is tapped first, then the menu, then
     * the page entry.
     */
    private fun ac(sayfa: String) {
        app.tikla("Daha Sonra")
        app.tikla("Menü")
        app.tikla(sayfa)
    }


    /** The texts containing [parca], in screen order. */
    private fun sira(parca: String) = app.compose.onAllNodes(hasText(parca, substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].joinToString() }

    /** Past the simulator's 250 ms debounce on the compose clock. */
    private fun bekle250() {
        // 300 ms is a margin past the 250 ms debounce; bekle then lets the request that was
        // started settle.
        app.compose.mainClock.advanceTimeBy(300)
        app.bekle()
    }


    /**
     * The started activity is a chooser, so the share intent sits in EXTRA_INTENT; each call takes
     * the next started activity, and !! fails the test when nothing was shared.
     */
    private fun paylasilan(): Intent =
        shadowOf(app.compose.activity.application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test
    fun endOfDayShowsTheDaySharesAPngOfTheRuleSizeAndTheText() {
        // 16 couriers: the picture draws 14 of them, and the 4 products.
        app.degistir("GET /api/mobile/admin/gun-sonu") { j ->
            val k = j.getJSONArray("kuryeler")
            // Ten extra couriers on top of the fixture's six give the 16 counted on screen.
            repeat(10) { k.put(JSONObject().put("ad", "Yedek $it").put("siparis", 1)) }
        }
        ac("Gün sonu")
        // Today's report is asked for with no tarih query, so the path is followed directly by the
        // auth part.
        assertTrue(app.istek("GET /api/mobile/admin/gun-sonu").startsWith("GET /api/mobile/admin/gun-sonu auth="))
        app.gorunur("Bugün (şu ana kadar)", "95", "4,74", "puan 86,4 (canlı tahmin)", "Gün iyi gidiyor", "16 kurye",
            "🏆 Prim: Ahmet Kaya 20+ paket +₺250, Mehmet Demir 20+ paket +₺250")

        app.tikla("Görseli paylaş (PNG)")
        val png = paylasilan()
        val uri = png.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.dorvano.getirmobiltakip.fileprovider", uri.authority)
        // The file is read from cacheDir by the URI's last segment, so the PNG has to be written
        // straight into the cache directory. The height adds up as 830 + 868 + 90 + 208 + 120 =
        // 2116, which uses 14 couriers, not 16.
        val bmp = File(app.compose.activity.cacheDir, uri.lastPathSegment!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // 830 + 14 couriers × 62 + 90 + 4 products × 52 + 120
        assertEquals(1080 to 2116, bmp.width to bmp.height)
        app.tikla("Metni paylaş")
        // The heading date comes from the fixture data, not from the device clock.
        assertTrue(paylasilan().getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("GÜN SONU · 19.12.2026"))

        app.tikla("↻ Yenile")
        // A refresh sets yenile=1; the space after it marks the end of the query.
        assertTrue(app.istek("GET /api/yz/yorum").contains("&yenile=1 "))
        app.tikla("‹")
        val dun = LocalDate.now().minusDays(1)
        // '‹' goes back one day, and both the report and the comment are then asked for with that
        // tarih. On a date change the comment request carries yenile=0.
        assertTrue(app.istek("GET /api/mobile/admin/gun-sonu").startsWith("GET /api/mobile/admin/gun-sonu?tarih=$dun "))
        assertTrue(app.istek("GET /api/yz/yorum").startsWith("GET /api/yz/yorum?tur=gunsonu&tarih=$dun&yenile=0 "))
    }

    @Test
    fun comparisonColoursEachChangeByItsGoodDirection() {
        ac("Karşılaştırma")
        app.gorunur("Bu hafta 13.12–19.12  ·  Geçen hafta 06.12–12.12")
        // Each metric has its own good direction, so the same arrow can be green on one row and
        // red on another.
        assertEquals(YAcik.yesil, app.renk("▲ %4,3"))          // more orders: good
        assertEquals(YAcik.yesil, app.renk("▼ 0,70 dk"))       // shorter time: good
        assertEquals(YAcik.kirmizi, app.renk("▲ 1,10 puan"))   // more delays: bad
        assertEquals(YAcik.metin2, app.renk("0,00 puan"))      // no change: grey, no arrow
        assertEquals(YAcik.metin2, app.renk("▼ 1,00"))         // courier count: neutral
        app.tikla("Aylık")
        // 'Aylık' sends donem=ay and replaces the weekly comparison.
        assertTrue(app.istek("GET /api/mobile/admin/karsilastirma").startsWith("GET /api/mobile/admin/karsilastirma?donem=ay "))
    }

    @Test
    fun scorecardSortsLocallyReloadsByPeriodAndOpensTheCourierByName() {
        ac("Kurye karnesi")
        app.gorunur("612", "1486 dk")
        // 'Kurye kodu ' is 11 characters long, so substring(11, 17) keeps a six-character code
        // such as K-1042.
        val kodlar = { sira("Kurye kodu").map { it.substring(11, 17) } }
        assertEquals(listOf("K-1042", "K-1057", "K-1063", "K-1071", "K-1088", "K-1094"), kodlar())
        // Sorting by speed moves K-1057 ahead of K-1042, and the courier with no average stays
        // last.
        app.tikla("↕ Hızlı")   // no average (K-1094) goes last
        assertEquals(listOf("K-1057", "K-1042", "K-1063", "K-1071", "K-1088", "K-1094"), kodlar())
        app.tikla("↕ Mola")
        assertEquals("K-1071", kodlar().first())
        // All three orderings came from the one loaded list, so only a single scorecard request
        // was sent.
        assertEquals(1, app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/kurye-karne") })
        app.tikla("30 gün")
        assertTrue(app.istek("GET /api/mobile/admin/kurye-karne").startsWith("GET /api/mobile/admin/kurye-karne?gun=30 "))
        app.tikla("Burak Çelik")
        assertTrue(app.istek("GET /api/mobile/admin/kurye-detay").startsWith("GET /api/mobile/admin/kurye-detay?ad=Burak Çelik "))
    }

    @Test
    fun simulatorRetriesItsDefaultsAndRecomputesOnceAfterASliderMoves() {
        // The 500 body's message is shown behind a warning sign in place of the defaults.
        app.backend.ozel["GET /api/dys/simulator/varsayilan"] =
            MockResponse().setResponseCode(500).setBody("""{"success":false,"message":"DYS servisi hazır değil"}""")
        ac("DYS simülatörü")
        app.gorunur("⚠ DYS servisi hazır değil")
        // Clearing the override lets the retry get the normal defaults.
        app.backend.ozel.clear()
        app.tikla("↻ Tekrar dene")
        bekle250()
        app.gorunur("Bugün şu ana kadar: 95 sipariş", "27,5 dk", "86,42", "A+ (90) için yaklaşık 12 gün")
        // The body is taken as the JSON after 'body=' in the recorded POST string.
        val govde = { JSONObject(app.istek("POST /api/dys/simulator").substringAfter("body=")) }
        assertEquals(27.5, govde().getDouble("sure"), 0.01)
        val kaydirici = app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
        // Two slider moves inside one debounce window should add up to a single recompute.
        kaydirici.performSemanticsAction(SemanticsActions.SetProgress) { it(31f) }
        kaydirici.performSemanticsAction(SemanticsActions.SetProgress) { it(35f) }
        bekle250()
        // runCatching lets a timeout fall through to the exact count assertion, so the failure
        // message stays readable.
        runCatching { app.compose.waitUntil(5_000) { app.backend.istekler.count { it.startsWith("POST /api/dys/simulator") } > 1 } }
        // One POST comes from loading the defaults and one from the debounced slider change, which
        // makes two.
        assertEquals(2, app.backend.istekler.count { it.startsWith("POST /api/dys/simulator") })
        assertEquals(35.0, govde().getDouble("sure"), 0.01)
        assertEquals(60, govde().getInt("donem_gun"))
    }

    @Test
    fun roadmapPollsWhilePreparingThenFiltersAndOrdersItsLists() {
        // The fixture is changed to report a job in progress for 12 s with no suggestions yet.
        app.degistir("GET /api/dys/yol-haritasi") { j -> j.put("hazirlaniyor", true).put("gecen_sn", 12).remove("oneriler") }
        ac("DYS yol haritası")
        app.gorunur("Hesaplanıyor…", "Rapor hazırlanıyor… 12 sn")
        app.backend.ozel.clear()
        // Advancing 4 s on the compose clock fires one more poll, which gets the finished report
        // because the override was cleared.
        app.compose.mainClock.advanceTimeBy(4_000)
        app.bekle()
        assertEquals(2, app.backend.istekler.count { it.startsWith("GET /api/dys/yol-haritasi auth=") })
        app.gorunur("Hesap: 19.12.2026 14:30")
        app.gorunur("85,12 A", "A+ için +4,88", "A+ için her gün ortalama 99,5 (mümkün değil)", "tempoyla 60+")
        // Hours at least 1 min slower, slowest first; couriers with a positive SAS gap only.
        assertEquals(listOf("ort 31,5 dk (+3,6)", "ort 30,2 dk (+2,3)", "ort 29,1 dk (+1,2)"), sira("dk (+").map { it.substringBefore(" · ") })
        app.yok("ort 27,4 dk", parca = true)
        app.yok("yolda 9,5 dk", parca = true)
        // Burak Çelik's row is drawn in the error red.
        assertEquals(YAcik.kirmizi, app.renk("Burak Çelik"))
        app.tikla("Geçen ay sonu")
        app.gorunur("Bu dönem için veri yok.")
        app.tikla("⟳ Yeniden hesapla")
        assertTrue(app.istek("GET /api/dys/yol-haritasi").startsWith("GET /api/dys/yol-haritasi?yenile=1 "))
    }

    @Test
    fun dysAndPrimePagesLoadTheirReportsAndShowTheStatusMessage() {
        ac("DYS & prim")
        app.gorunur("86,40", "🏆 Ahmet Kaya · 22 paket · ₺250")
        app.tikla("Günlük döküm")
        // The prefix '2026-' drops other texts that happen to contain '2026-12-1'.
        val gunler = sira("2026-12-1").filter { it.startsWith("2026-") }
        assertEquals("2026-12-19", gunler.first())      // newest day on top
        assertEquals("2026-12-13 · resmi", gunler.last())
        app.tikla("30 gün")
        assertTrue(app.istek("GET /api/mobile/admin/dys/gecmis").startsWith("GET /api/mobile/admin/dys/gecmis?days=30 "))
        // A 404 on DDS gets a dedicated message asking for the server files to be updated.
        app.backend.ozel["GET /api/mobile/admin/dds"] = MockResponse().setResponseCode(404)
        app.tikla("DDS")
        app.gorunur("⚠️ Sunucuda bu rapor yok (404). Sunucu dosyalarını güncelleyin.")
        app.tikla("Aylık prim")
        app.gorunur("✅ 512 paket · 500 hedefi tamam", "468 / 500 paket · %93 · 32 kaldı")
        app.tikla("DYS raporu")
        app.gorunur("A+ için 4.88 puan eksik", "❌ A+: kalan 12 günde ortalama 99.5 gerekir (ulaşılamaz)", "✅ A hedefi tamamlandı")
    }

    @Test
    fun telegramAndDysSyncPostTheirAdminActions() {
        ac("DYS & prim")
        app.tikla("📨 Kapanışı Telegram'a gönder")
        assertTrue(app.istek("POST /api/mobile/admin/action").endsWith("""body={"action":"send_closing_telegram"}"""))
        // A successful admin action is reported with a toast.
        assertEquals("İşlem tamamlandı.", ShadowToast.getTextOfLatestToast())
        app.tikla("Geri")
        app.tikla("Sistem durumu")
        app.gorunur("🟡 SİSTEM SAĞLIĞI · Dikkat", "37 kayıt · 2 tür", "🟢 çalışıyor · 1 yeniden başlatma")
        val saglik = { app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/sistem-saglik") } }
        assertEquals(1, saglik())
        // Moving the clock 30 s triggers exactly one more health request.
        app.compose.mainClock.advanceTimeBy(30_000)
        app.bekle()
        assertEquals(2, saglik())   // polled every 30 s
        app.tikla("▼ Sistem hatalarını göster")
        // The error list uses the dark palette, so its red comes from YKoyu and not from YAcik.
        assertEquals(YKoyu.kirmizi, app.renk("fcm_gonder"))   // the old-screen frame is dark
        // The overview count is taken before the sync, to show that the sync triggers one overview
        // reload.
        val once = app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/overview") }
        app.tikla("🔄 DYS senkronu (14 gün)")
        assertTrue(app.istek("POST /api/mobile/admin/action").endsWith("""body={"action":"dys_sync","days":14}"""))
        assertEquals(once + 1, app.backend.istekler.count { it.startsWith("GET /api/mobile/admin/overview") })
    }

    @Test
    fun fuelAndKmPagesShowTotalsAndTheKmDateArrowsReload() {
        ac("Yakıt & gerçek km")
        app.gorunur("3912 km · 157 L · ₺15134", "net ₺20296")
        app.tikla("🛣️ KM Analizi")
        val bugun = LocalDate.now()
        assertTrue(app.istek("GET /api/mobile/admin/rapor/km").startsWith("GET /api/mobile/admin/rapor/km?tarih=$bugun "))
        app.gorunur("Bugün · $bugun", "⚠️ 1 kuryede yüksek sapma  📡 1 kuryede veri boşluğu", "⛽ Yakıt tüketimi tanımlı değil")
        // '◀' asks for the previous day, and '▶' returns to today's heading.
        app.tikla("◀")
        assertTrue(app.istek("GET /api/mobile/admin/rapor/km").startsWith("GET /api/mobile/admin/rapor/km?tarih=${bugun.minusDays(1)} "))
        app.tikla("▶")
        app.gorunur("Bugün · $bugun")
    }
}
