/*
 * Bundles a success flag, optional strings, nested KomutaGosterge and KomutaKuryeDurum values, a
 * tempo number, and lists of KomutaKurye, KomutaSaat, KomutaUyari and error strings.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KomutaYanit(
    val success: Boolean = false,
    val message: String? = null,
    val guncelleme: String? = null,
    val gostergeler: KomutaGosterge? = null,
    val kurye_durum: KomutaKuryeDurum? = null,
    val kuryeler: List<KomutaKurye>? = null,
    val saatlik: List<KomutaSaat>? = null,
    val tempo: Double? = null,
    val uyarilar: List<KomutaUyari>? = null,
    val hatalar: List<String>? = null
)
