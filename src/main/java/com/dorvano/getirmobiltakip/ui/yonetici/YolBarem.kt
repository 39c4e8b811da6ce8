/*
 * Plain data holder of five nullable Doubles, each null unless given.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolBarem(
    val resmi_ort: Double? = null,
    val puan: Double? = null,
    val hedef: Double? = null,
    val gereken_dk: Double? = null,
    val hedef_puan: Double? = null
)
