/*
 * Holds a plan whose veri maps string keys to nested integer lists and izin maps them to flat
 * lists.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VPlan(
    val durum: String? = null,
    val hafta: String? = null,
    val veri: Map<String, List<List<Int>>>? = null,
    val izin: Map<String, List<Int>>? = null,
    val yayin_ts: Double? = null,
    val guncelleme: Double? = null
)
