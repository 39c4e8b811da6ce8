/*
 * Covers the courier tab: the list and its search, courier detail, the breaks list, and the
 * osmdroid map with its markers, order card, route playback and refill pull. Map markers live
 * outside the Compose tree. harita finds the MapView by walking the window's views, and
 * isaretTikla calls a marker's click listener through reflection on the UI thread. Tests that need
 * other data change the default reply with app.degistir before opening the tab, or override a call
 * through backend.ozel.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.dorvano.getirmobiltakip.Uygulama
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KuryelerTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    /**
     * The prefix is also the failure message, so a failed check names the missing request.
     */
    private fun istendi(bas: String) = assertTrue(bas, app.backend.istekler.any { it.startsWith(bas) })

    private fun kuryeler() {
        app.tikla("Daha Sonra")
        // The tab is matched by content description in the unmerged tree, then the first match is
        // clicked.
        app.compose.onAllNodes(hasContentDescription("Kuryeler"), useUnmergedTree = true).onFirst().performClick()
        app.bekle()
    }

    private fun ara(metin: String) {
        app.compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(metin)
        app.bekle()
    }

    // The map's markers are osmdroid overlays, outside the compose tree.
    private fun harita(): MapView {
        // Depth-first over children in index order, returning the first MapView. If none is found,
        // the !! below throws.
        fun bul(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bul(g.getChildAt(it)) } }
        return bul(app.compose.activity.window.decorView)!!
    }
    private fun isaretler() = harita().overlays.filterIsInstance<Marker>().map { it.title }
    private fun isaretTikla(baslik: String) {
        val m = harita().overlays.filterIsInstance<Marker>().first { it.title.startsWith(baslik) }
        // Marker exposes no click method, so its private listener field is read and called
        // directly.
        val dinleyici = Marker::class.java.getDeclaredField("mOnMarkerClickListener").apply { isAccessible = true }
        app.compose.runOnUiThread { (dinleyici.get(m) as Marker.OnMarkerClickListener).onMarkerClick(m, harita()) }
        app.bekle()
    }

    @Test
    fun courierListIsFilteredBySearch() {
        kuryeler()
        istendi("GET /api/mobile/admin/komuta")
        app.gorunur("6 kurye", "22 sipariş · ort. 15 dk · SAS 4,93 · 38 damacana", "Serkan Yıldız")
        // A plate fragment narrows the list to one courier; "MEHMET" shows that name search
        // ignores case.
        ara("519")
        app.gorunur("1 kurye", "Emre Şahin")
        app.yok("Ahmet Kaya", parca = true)
        ara("MEHMET")
        app.gorunur("Mehmet Demir")
        app.yok("Emre Şahin", parca = true)
        ara("xyz")
        // With no match, the message quotes the query.
        app.gorunur("“xyz” ile eşleşen kurye yok.")
    }

    @Test
    fun courierDetailShowsTheDataAndThePlateOpensTheDepot() {
        kuryeler()
        app.tikla("Ali Yılmaz")
        istendi("GET /api/mobile/admin/kurye-detay?ad=Ali Yılmaz auth=admin-token")
        app.gorunur(
            "Yolda · 12 dk", "📞 0532 418 27 65", "18 / 19", "4,82", "#e5f7a3 · Zeynep Kaya",
            "eksik 20 · boş damacana 10", "Cumartesi 09:00–18:00", "Pazartesi (izinli)", "6 sipariş", "Güncelleme: 14:32:10",
        )
        // The plate opens vehicle operations, loaded through arac-islem for that plate.
        app.tikla("🚐 34 GTR 512")
        istendi("GET /api/mobile/admin/arac-islem?plate=34 GTR 512")
        app.gorunur("Araç İşlemleri", "Araca yükle")
    }

    @Test
    fun breaksListAndOpeningACourier() {
        kuryeler()
        app.tikla("☕")
        istendi("GET /api/mobile/admin/mola auth=admin-token")
        app.gorunur("Şu an molada", "Hakkını aşan", "☕ molada · Mola · 18 dk", "52 / 45 dk", "7 dk aştı", "5 dk kaldı")
        app.tikla("Emre Şahin")
        istendi("GET /api/mobile/admin/kurye-detay?ad=Emre Şahin")
    }

    @Test
    fun mapMarkersAndFiltersFromTheMapData() {
        kuryeler()
        app.tikla("🗺️")
        istendi("GET /api/mobile/admin/harita auth=admin-token")
        app.gorunur("🛵 5 kurye", "📦 7 teslimde · 1 geciken", "Canlı · 2026-12-19 14:32:10")
        // One depot marker, 7 order markers and 5 couriers, matching the header counts.
        assertEquals(1 + 7 + 5, isaretler().size)
        assertTrue(isaretler().containsAll(listOf("Depo", "Selin Aydın · 34 dk", "Ali Yılmaz · 34 GTR 512 · Yolda · 12 dk")))
        app.tikla("Müsait")
        // "Müsait" hides order markers and every courier but the available one; the depot stays.
        assertEquals(listOf("Depo", "Burak Çelik · 34 GTR 523 · Müsait · 9 dk"), isaretler())
        app.tikla("Siparişte")
        // "Siparişte" keeps the depot, all 7 orders and the 2 couriers on an order.
        assertEquals(1 + 7 + 2, isaretler().size)
        app.tikla("Mola/Meşgul")
        assertEquals(listOf("Depo", "Emre Şahin · 34 GTR 519 · Meşgul · 18 dk"), isaretler())
        app.tikla("Sadece siparişler")
        // "Sadece siparişler" leaves the depot and the 7 orders.
        assertEquals(1 + 7, isaretler().size)
    }

    @Test
    fun orderCardFromItsEndpointAndA404ClosesIt() {
        kuryeler()
        app.tikla("🗺️")
        // The Zeynep Kaya marker is an order marker; its card loads from the map's order endpoint.
        isaretTikla("Zeynep Kaya")
        istendi("GET /api/mobile/admin/harita/siparis/6763f8d2a4b1c90012e5f7a3 auth=admin-token")
        app.gorunur("Sipariş #e5f7a3 · Zeynep Kaya", "Kurye durumu", "Not: Zile basmayın", "• 2 × Erikli Damacana 19 L", "— Mor: gittiği iz")
        app.yok("Yenile", parca = true)
        isaretTikla("Selin Aydın")   // no such order any more: 404
        istendi("GET /api/mobile/admin/harita/siparis/6763fb41c2d8e90012a4b7d5")
        // After the 404 no card or loading text is left.
        app.yok("Sipariş yükleniyor…", parca = true)
        app.yok("Sipariş #", parca = true)
        app.gorunur("Yenile")
        // The card's Detay opens the order detail.
        isaretTikla("Zeynep Kaya")
        app.tikla("Detay")
        istendi("GET /api/mobile/admin/siparis/6763f8d2a4b1c90012e5f7a3")
    }

    @Test
    fun tracePlaybackNeedsTwoPoints() {
        // A single point is too little for playback and gives the warning.
        app.degistir("GET /api/mobile/admin/harita/iz") { it.put("noktalar", JSONArray("[[1797679920, 40.9885, 29.03]]")) }
        kuryeler()
        app.tikla("🗺️")
        isaretTikla("Zeynep Kaya")
        app.tikla("İz")
        istendi("GET /api/mobile/admin/harita/iz?kurye=Ali Yılmaz")
        app.gorunur("🗺️ Ali Yılmaz · bugünkü güzergah", "⚠️ Bugün bu kurye için yeterli konum kaydı yok.")
        app.tikla("Kapat")
        // Clearing backend.ozel also drops the one-point edit made by degistir, so the default
        // 12-point route returns.
        app.backend.ozel.clear()
        isaretTikla("Zeynep Kaya")
        app.tikla("İz")
        app.gorunur("09:00 → 14:32 · 38.6 km · 12 konum")
        app.yok("yeterli konum", parca = true)
    }

    @Test
    fun dolumaPreviewThenConfirmAndPlatelessRefusal() {
        // Courier 3 is given the plate "N/A". Pulling that courier is refused with a toast and no
        // doluma-cek call.
        app.degistir("GET /api/mobile/admin/harita") { it.getJSONArray("kuryeler").getJSONObject(3).put("plaka", "N/A") }
        kuryeler()
        app.tikla("🗺️")
        isaretTikla("Emre Şahin")
        app.tikla("🛢️ Kuryeyi Doluma Çek")
        assertEquals("Kuryenin plakası bulunamadı", ShadowToast.getTextOfLatestToast())
        assertTrue(app.backend.istekler.none { "doluma-cek" in it })
        app.tikla("✕")
        isaretTikla("Burak Çelik")
        app.gorunur("Bu kuryeye atanmış sipariş yok.")
        app.tikla("🛢️ Kuryeyi Doluma Çek")
        // The first tap sends a preview; the "Çek" in the dialog repeats the call with onizleme
        // false.
        assertEquals("POST /api/mobile/admin/doluma-cek auth=admin-token body={\"plate\":\"34 GTR 523\",\"onizleme\":true}", app.backend.istekler.last())
        app.gorunur("34 GTR 523 doluma çekilecek", "• 2 Sırma Su 1,5 L x6", "34 GTR 523 → DAVUTPAŞA depo")
        app.tikla("Çek")
        assertEquals("POST /api/mobile/admin/doluma-cek auth=admin-token body={\"plate\":\"34 GTR 523\",\"onizleme\":false}", app.backend.istekler.last())
        assertEquals("✅ 34 GTR 523: 3 ürün depoya çekildi", ShadowToast.getTextOfLatestToast())
    }
}
