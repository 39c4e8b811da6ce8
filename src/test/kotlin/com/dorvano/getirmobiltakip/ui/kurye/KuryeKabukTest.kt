/*
 * Courier shell UI tests, running MainActivity with a saved courier session and the "kurye" data.
 * They cover home, vehicle, earnings and scorecard tabs, the open_tab intent extra, back
 * navigation and the error view. app.degistir rewrites one answer's JSON before a "Yenile" tap, so
 * one test can step through several server cases.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import com.dorvano.getirmobiltakip.Uygulama
import com.dorvano.getirmobiltakip.ui.yonetici.YAcik
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KuryeKabukTest {
    /**
     * A courier session is saved before start, so the app opens straight on the courier home tab.
     */
    @get:Rule
    val app = Uygulama("kurye", rol = "courier")


    @Test
    fun homeShowsTodayAndTheActiveOrderWithItsDysColour() {
        app.bekle()
        app.gorunur("Ali Yılmaz", "Zeynep Kaya", "₺1.450,50", "38,6 km", "09:00–18:00")
        // 9.8 minutes left with a WARNING risk: orange.
        assertEquals(YAcik.turuncu, app.renk("10 dk"))
        app.degistir("GET /api/mobile/live-operations") {
            // Even at NORMAL risk, 4.0 minutes left shows red, so the colour does not follow the
            // risk level alone.
            it.getJSONObject("active_order").put("dys_risk_level", "NORMAL").put("dys_remaining_min", 4.0)
        }
        app.tikla("Yenile")
        assertEquals(YAcik.kirmizi, app.renk("4 dk"))
        app.degistir("GET /api/mobile/live-operations") {
            it.getJSONObject("active_order").put("dys_risk_level", "NORMAL").put("dys_remaining_min", 12.6)
        }
        app.tikla("Yenile")
        // 12.6 rounds to "13 dk" and shows green.
        assertEquals(YAcik.yesil, app.renk("13 dk"))
    }

    @Test
    fun vehicleTabShowsStockAndFallsBackForThePlate() {
        app.tikla("ARACIM")
        app.gorunur("Araçta 4 / hedef 10", "+16 adet", "34 GTR 512 · Dağıtımda (15 dk)")
        app.degistir("GET /api/mobile/live-operations") {
            // A plate of "N/A" in vehicle_inventory falls back to the plate in courier_status.
            it.getJSONObject("vehicle_inventory").put("plate", "N/A")
            it.getJSONObject("courier_status").put("plate", "34 YDK 77")
        }
        app.tikla("Yenile")
        app.gorunur("34 YDK 77 · Dağıtımda (15 dk)")
        app.degistir("GET /api/mobile/live-operations") {
            // With an empty inventory plate and no courier_status plate, the text falls back to
            // "Plaka yok".
            it.getJSONObject("vehicle_inventory").put("plate", "")
            it.getJSONObject("courier_status").remove("plate")
        }
        app.tikla("Yenile")
        app.gorunur("Plaka yok · Dağıtımda (15 dk)")
    }

    @Test
    fun earningsTabShowsThePeriodAndItsDailyBreakdownWithBackToTheSummary() {
        app.tikla("KAZANÇ")
        app.gorunur("₺8.876,50", "₺23.254", "12 gün kaldı")
        app.tikla("📅  Günlük kazanç dökümü (6 gün) ›")
        app.gorunur("Günlük kazanç dökümü", "2026-12-13", "+₺250 prim")
        app.tikla("Geri")
        app.gorunur("📅  Günlük kazanç dökümü (6 gün) ›")
        app.tikla("Kasım")
        // Tapping a month chip reloads earnings with that month as period.
        assert(app.backend.istekler.any { it.startsWith("GET /api/mobile/earnings?period=2026-11") })
    }

    @Test
    fun scorecardTabShowsTheCardAndTheRankings() {
        app.tikla("KARNE")
        app.gorunur("GETİRBÜYÜK", "%88", "13 saati")
        app.tikla("📅 Günlük sıralama")
        app.gorunur("3. SEN", "1. AHMET KAYA")
        app.tikla("🏆 Dönem sıralaması")
        app.gorunur("5. SEN", "107 Sipariş")
    }

    @Test
    fun openTabExtrasPickTheTab() {
        app.intent("open_tab" to "stock")
        app.gorunur("Araçta 4 / hedef 10")
        // A "kazanc|month" value opens the earnings tab; an unknown value stays on home.
        app.intent("open_tab" to "kazanc|2026-12")
        app.gorunur("₺8.876,50")
        app.intent("open_tab" to "bilinmeyen")
        app.gorunur("Zeynep Kaya")
        app.intent("open_tab" to "vardiyam")
        app.gorunur("İzinli")
    }

    @Test
    fun backUnwindsDetailThenSubPageThenTab() {
        app.tikla("MENÜ")
        app.tikla("Geçmiş siparişler")
        app.tikla("Elif Demir · 3 ürün")
        app.gorunur("Sipariş #A7B8C9")
        // Each back press closes one level: the order detail, then the history page, then the menu
        // tab.
        app.compose.activity.onBackPressedDispatcher.onBackPressed(); app.bekle()
        app.gorunur("Hasan Koç · 1 ürün")
        app.compose.activity.onBackPressedDispatcher.onBackPressed(); app.bekle()
        app.gorunur("Yakıt & gerçek km")
        app.compose.activity.onBackPressedDispatcher.onBackPressed(); app.bekle()
        app.gorunur("Zeynep Kaya")
    }

    @Test
    fun failedLoadShowsTheErrorViewAndRetries() {
        app.bekle()
        app.backend.ozel["GET /api/mobile/dashboard"] = MockResponse().setResponseCode(500)
        app.backend.ozel["GET /api/mobile/live-operations"] = MockResponse().setResponseCode(500)
        // Clears cached courier state so the failed load shows the error view instead of earlier
        // data.
        KuryeDurum.temizle()
        app.tikla("Yenile")
        app.gorunur("Bağlantı hatası")
        app.backend.ozel.clear()
        // With the overrides cleared, retry loads again and the error view goes away.
        app.tikla("↻ Tekrar dene")
        app.gorunur("Zeynep Kaya")
        app.yok("Bağlantı hatası")
    }
}
