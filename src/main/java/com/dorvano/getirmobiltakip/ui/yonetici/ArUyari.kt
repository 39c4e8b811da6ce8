/*
 * Four nullable strings, each defaulting to null; ArYanit carries a list as uyarilar.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class ArUyari(
    val tur: String? = null,
    val durum: String? = null,
    val metin: String? = null,
    val plaka: String? = null,
)
