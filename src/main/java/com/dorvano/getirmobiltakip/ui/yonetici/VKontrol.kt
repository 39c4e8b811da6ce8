/*
 * Value holder whose four fields all default to null, so each read needs a null check.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKontrol(
    val ozet: VKOzet? = null,
    val uyarilar: List<VUyari>? = null,
    val gunluk: List<VGunluk>? = null,
    val kuryeler: List<VKurye>? = null,
)
