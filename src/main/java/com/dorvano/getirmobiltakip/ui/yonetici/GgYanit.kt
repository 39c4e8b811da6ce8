/*
 * Value holder that groups plain fields with nested Gg objects; every field defaults to null
 * except success, which defaults to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgYanit(val success: Boolean = false, val message: String? = null, val bas: String? = null, val bit: String? = null, val siparis: Int? = null, val durum: GgDurum? = null, val teslim: GgTeslim? = null, val tahmin: GgTahmin? = null, val soz: GgSoz? = null, val agresyon: GgAgresyon? = null, val aktif: GgAktif? = null)
