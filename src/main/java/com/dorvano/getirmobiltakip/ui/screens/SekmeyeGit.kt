package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Opens the place a target key names (from a notification's sekme, or a command-screen target);
 * detay is the courier name or product error record when the key takes one. Unknown keys open
 * the home tab.
 */
internal fun sekmeyeGit(
    anaSekme: MutableState<Int>,
    sipAlt: MutableState<Int>,
    kurAlt: MutableState<Int>,
    kuryeDetay: MutableState<String?>,
    depoAlt: MutableState<Int>,
    digerSayfa: MutableState<String?>,
    urunHataKayit: MutableState<String?>,
    hedef: String,
    detay: String?,
) {
    when (hedef) {
        "kuryeler", "kurye" -> { anaSekme.value = 1; kurAlt.value = 0; kuryeDetay.value = detay }
        "mola" -> { anaSekme.value = 1; kurAlt.value = 1 }
        "harita" -> { anaSekme.value = 1; kurAlt.value = 2 }
        "orders", "havuz" -> { anaSekme.value = 2; sipAlt.value = 0 }
        "arac" -> { anaSekme.value = 3; depoAlt.value = 0 }
        "stock" -> { anaSekme.value = 3; depoAlt.value = 1 }
        "gun_sonu" -> { anaSekme.value = 4; digerSayfa.value = "rapor0" }
        "dys" -> { anaSekme.value = 4; digerSayfa.value = "rapor5" }
        in MENU_ADLARI -> {
            anaSekme.value = 4
            digerSayfa.value = hedef
            if (hedef == "urun_hata") urunHataKayit.value = detay
        }
        else -> anaSekme.value = 0
    }
}
