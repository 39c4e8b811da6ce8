/*
 * Checks the command-centre tab that loads after the start prompt: its /komuta request, its
 * figures, and that tapping a tile opens the matching tab. Between taps, app.intent with open_tab
 * "komuta" brings the centre back, so each tile is tried from the same screen.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.Uygulama
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KomutaTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    @Test
    fun commandCentreShowsTheFiguresAndTapsOpenTheirTabs() {
        app.tikla("Daha Sonra")
        assertTrue(app.backend.istekler.any { it.startsWith("GET /api/mobile/admin/komuta") })
        app.gorunur("97", "4,74", "hedef 190 · tahmin 199", "1 geciken · en uzun 33,5 dk", "puan 86,4")
        app.tikla("Havuz")
        app.gorunur("● Canlı · 15 sn")
        app.intent("open_tab" to "komuta")
        app.gorunur("Göstergeler")
        app.tikla("Araç")
        app.gorunur("Araca yükle")
        app.intent("open_tab" to "komuta")
        app.tikla("Aktif kurye")
        app.gorunur("Kurye adı ya da plaka")
    }
}
