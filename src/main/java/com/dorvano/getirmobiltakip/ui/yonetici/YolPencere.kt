/*
 * Immutable record with every field nullable and defaulting to null; it nests a YolDusen list,
 * YolKriterBugun, YolAySonu and a String-to-Int map.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolPencere(
    val ort: Double? = null,
    val harf: String? = null,
    val a_plus_fark: Double? = null,
    val a_fark: Double? = null,
    val dusenler: List<YolDusen>? = null,
    val bugun_dys: Double? = null,
    val bugun_dahil: Double? = null,
    val kriter_bugun: YolKriterBugun? = null,
    val ay_sonu: YolAySonu? = null,
    val a_plus_gun: Map<String, Int>? = null,
)
