package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.Uygulama
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YoneticiPaneliTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    @Test
    fun savedManagerSessionOpensTheCommandCentreAndEachTab() {
        app.tikla("Daha Sonra")
        app.gorunur("hedef 190 · tahmin 199", "Havuzda 34 dk bekleyen sipariş")
        app.tikla("Siparişler")
        app.gorunur("#b5c7e9 · Derya Şen")
        app.tikla("Menü")
        app.gorunur("Kurye karnesi", "Yönetici · v1.0")
    }
}
