/*
 * Holds an optional list of YolDolumKurye entries plus four Doubles and one Int, all null by
 * default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolDolum(
    val kuryeler: List<YolDolumKurye>? = null,
    val hedef_dk: Double? = null,
    val toplam_dolum: Int? = null,
    val ort_dk: Double? = null,
    val toplam_dk_etki: Double? = null,
    val toplam_dys_kazanc: Double? = null
)
