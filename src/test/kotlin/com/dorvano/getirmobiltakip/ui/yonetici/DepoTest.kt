/*
 * Exercises the admin depot screens: loading and pulling with a vehicle, barcode and voice input,
 * the refill slip, bulk pull, stock lists and the matrix pages. Scans are faked by answering the
 * activity the camera button starts with a ZXing result intent. Speech is faked by firing a
 * results bundle on the latest Robolectric speech recognizer. Both are delivered on the UI thread
 * and then settled with app.bekle. govde returns the body of the newest recorded request with a
 * given prefix, so tests can compare the exact JSON sent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.dorvano.getirmobiltakip.Uygulama
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DepoTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin", anaIplik = true)

    private fun depo(alt: String? = null) {
        app.tikla("Daha Sonra")
        app.tikla("Depo")
        alt?.let { app.tikla(it) }
    }

    /**
     * Throws NoSuchElementException if no recorded request starts with istek.
     */
    private fun govde(istek: String) = app.backend.istekler.last { it.startsWith(istek) }.substringAfter("body=")


    /** The top bar's camera button, then the scanner reads [kod]. */
    private fun tara(kod: String) {
        app.tikla("📷")
        val a = app.compose.activity
        // The scanner launch is taken from the shadow activity and answered with RESULT_OK and kod
        // in the scan result extra.
        val istek = shadowOf(a).nextStartedActivityForResult
        app.compose.runOnUiThread { shadowOf(a).receiveResult(istek.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, kod)) }
        app.bekle()
    }

    /**
     * Taps the microphone, then delivers metin as the only recognition result.
     */
    private fun soyle(metin: String) {
        app.tikla("🎤")
        app.compose.runOnUiThread {
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
                Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(metin)) },
            )
        }
        app.bekle()
    }

    @Test
    fun loadAndPullSendTheirBodiesWithQuantitiesClampedToTheStock() {
        depo()
        app.gorunur("Ali Yılmaz", "34 GTR 527 · vardiya dışı")
        app.tikla("Yükle")
        app.gorunur("Rafta 3 · Araçta 4 · 7 günde 42 satış")
        // +10 on a shelf holding 3 stops at 3.
        app.tikla("+10")
        app.tikla("Araca yükle · 3 ürün ›")
        app.gorunur("RAF.DAM.K1.S1 → 34 GTR 512")
        app.tikla("Onayla")
        // Three units went from the shelf barcode, matching the clamped count.
        assertEquals(
            """{"plate":"34 GTR 512","items":[{"id":"P-1001","quantity":3,"name":"Erikli Damacana 19 L","fromLocationBarcode":"RAF.DAM.K1.S1"}]}""",
            govde("POST /api/mobile/admin/araca-yukle"),
        )
        // The toast count comes from the reply, 5, not from the 3 sent.
        assertEquals("✅ 34 GTR 512 aracına 5 ürün yüklendi", ShadowToast.getTextOfLatestToast())
        app.tikla("Çek")
        // Typing past the vehicle's count is clamped too.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("9")
        app.bekle()
        app.tikla("Tümü (7)")
        // 11 is the 4 full units allowed from the vehicle plus the 7 empties chosen with "Tümü
        // (7)". The body sends the typed 9 as 4.
        app.tikla("Araçtan çek · 11 ürün ›")
        app.tikla("Onayla")
        assertEquals(
            """{"plate":"34 GTR 512","items":[{"id":"P-1001","quantity":4,"name":"Erikli Damacana 19 L","fromLocationBarcode":"34GTR512","toShelf":"RAF.DAM.K1.S1"},""" +
                """{"id":"P-9001","quantity":7,"name":"Boş Erikli Damacana","fromLocationBarcode":"BOS.34GTR512","toShelf":"KUZ.BOS"}]}""",
            govde("POST /api/mobile/admin/aractan-cek"),
        )
    }

    @Test
    fun scanAndVoiceFillRowsAndAnUnknownCodeIsNamed() {
        depo()
        app.tikla("Yükle")
        // Four scans on a shelf of 3 stop at 3.
        repeat(4) { tara("8690000100019") }
        assertEquals("✓ Erikli Damacana 19 L: 3", ShadowToast.getTextOfLatestToast())
        app.gorunur("Araca yükle · 3 ürün ›")
        tara("999")
        assertEquals("Bu barkod listede yok: 999", ShadowToast.getTextOfLatestToast())
        // The command asks for 5 Erikli (3 on the shelf) and 2 Sırma.
        soyle("Ali'ye beş Erikli iki Sırma yükle")
        app.compose.mainClock.advanceTimeBy(100)
        assertTrue(govde("POST /api/yz/komut").startsWith("""{"metin":"Ali\u0027ye beş Erikli iki Sırma yükle","plaka":"34 GTR 512","mod":"yukle","""))
        app.gorunur("Ali Yılmaz'ın aracına 5 Erikli damacana", "Araca yükle · 5 ürün ›")
        // On the refill slip a scan raises the at-target row it names and opens that group.
        app.tikla("🧾 İkmal fişi")
        app.gorunur("Fişi onayla · 12 ürün ›")
        tara("999")
        assertEquals("Bu barkod fişte yok: 999", ShadowToast.getTextOfLatestToast())
        tara("8690000400012")
        // The scan adds one: 12 becomes 13.
        app.gorunur("▾ Hedefte olanlar (1)", "Fişi onayla · 13 ürün ›")
        // A reload does not take the last scan for a new one.
        app.tikla("Yenile")
        assertEquals("✓ Maden 200ml: 1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refillSlipIsSharedAsTextAndConfirmedAsALoad() {
        depo()
        app.gorunur("🧾 IKM-1219-0512", "🚚 4 ürün eksik", "Sırma Su 0,5 L x12")
        app.tikla("📤")
        // The share goes out as a chooser, so the text sits in the wrapped intent under
        // EXTRA_INTENT.
        val paylas = shadowOf(app.compose.activity.application).nextStartedActivity
        val metin = paylas.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(metin, "• 4 × Hayat Damacana 19 L  (RAF.DAM.K2.S1)" in metin)
        app.tikla("Fişi onayla · 12 ürün ›")
        app.tikla("✓ Yükle")
        assertTrue(govde("POST /api/mobile/admin/araca-yukle").startsWith(
            """{"plate":"34 GTR 512","items":[{"id":"P-1001","quantity":3,"name":"Erikli Damacana 19 L","fromLocationBarcode":"RAF.DAM.K1.S1"},""",
        ))
        assertEquals("✅ 34 GTR 512 aracına 5 ürün yüklendi", ShadowToast.getTextOfLatestToast())
        app.yok("Bu barkod", parca = true)
    }

    @Test
    fun bulkPullPreviewsThenAppliesToTheCheckedVehicles() {
        depo()
        app.tikla("Toplu çek")
        app.tikla("📤  Toplu stok topla  (indirimli + indirimsiz, iki planlı kontrol)")
        // The first bulk call is a preview, with no plates.
        assertEquals("""{"tur":"adet","onizleme":true}""", govde("POST /api/mobile/admin/toplu-cek"))
        app.gorunur("Toplu stok topla · 2 araç", "4 × Erikli Damacana 19 L → RAF.DAM.K1.S1")
        // Tapping a vehicle row unchecks it, so only 34 GTR 519 is sent on apply.
        app.tikla("Serkan Yıldız · 34 GTR 527 · 6 adet")
        app.tikla("✅ 1 araçtan topla")
        assertEquals("""{"tur":"adet","plakalar":["34 GTR 519"],"onizleme":false}""", govde("POST /api/mobile/admin/toplu-cek"))
        app.gorunur("✅ Toplu çekme bitti", "2 araçtan 8 ürün rafa çekildi")
    }

    // A dialog with a text field never idles wider than 320dp under Robolectric (robolectric#8460).
    @Test
    @Config(qualifiers = "+w320dp")
    fun stockFiltersSearchMovementsAndThresholdSave() {
        depo("Stok & SKT")
        app.gorunur("Uludağ Gazoz 1 L", "Sırma Maden Suyu 200 ml x6")
        app.tikla("⏳ SKT (2)")
        app.gorunur("Sırma Su 1,5 L x6", "Uludağ Gazoz 1 L")
        app.yok("Erikli Damacana", parca = true)
        app.tikla("📉 Kritik (2)")
        app.gorunur("Erikli Damacana 19 L", "Sırma Su 0,5 L x12")
        app.yok("Uludağ", parca = true)
        app.tikla("Tümü (6)")
        // The uppercase query still finds "Uludağ Gazoz 1 L", so search ignores case.
        app.compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("ULUDAĞ")
        app.bekle()
        app.yok("Erikli", parca = true)
        app.tikla("Uludağ Gazoz 1 L")
        app.gorunur("SKT 16.12.2026", "3 gün geçti")
        app.tikla("📉 Kritik eşiği ayarla")
        // "4a" is saved as threshold 4.
        app.compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("4a")
        app.tikla("Kaydet")
        assertEquals("""{"urun":"Uludağ Gazoz 1 L","esik":4}""", govde("POST /api/mobile/admin/depo-stok/esik"))
        app.tikla("Ürün hareketleri")
        app.gorunur("−4", "Araca yükleme · RAF.DAM.K1.S1 → 34 GTR 515")
        // Switching to "Dün" asks for movements with gun=dun.
        app.tikla("Dün")
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/mobile/admin/urun-hareketleri?gun=dun") })
    }

    // A dialog with a text field never idles wider than 320dp under Robolectric (robolectric#8460).
    @Test
    @Config(qualifiers = "+w320dp")
    fun matrixPagesShowTheDepotDataAndSaveAThreshold() {
        depo("Matris")
        app.gorunur("Erikli 19L", "4/10", "0/6", "VARDİYA DIŞI ARAÇLAR")
        app.tikla("Yükleme listesi")
        app.gorunur("Doluma gelenler (1)", "+3 34 GTR 515 (Mehmet Demir)")
        app.tikla("Randevular")
        app.gorunur("✅ Karşılayabilir: 34 GTR 515, 34 GTR 512", "Uludağ Gazoz 1 L (gereken 6, var 3)", "2 sa 58 dk sonra")
        app.tikla("Dolum geçmişi")
        app.gorunur("34 GTR 515 · Mehmet Demir · Depoda dolumda · 9 damacana")
        app.tikla("Depo stoğu")
        app.tikla("📉 Erikli 19L")
        // The row shows the short name "Erikli 19L", but the save sends the full product name.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("8")
        app.tikla("Kaydet")
        assertEquals("""{"urun":"Erikli Damacana 19 L","esik":8}""", govde("POST /api/mobile/admin/depo-stok/esik"))
    }
}
