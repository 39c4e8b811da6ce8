/*
 * Holds default simulation inputs in eight Double and two Int fields, each null unless set.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimVarsayilan(
    val sure: Double? = null, val sas: Double? = null,
    val plan_uyum: Double? = null, val iptal: Double? = null,
    val hata: Double? = null, val dts: Double? = null,
    val kds: Double? = null, val siparis: Int? = null,
    val donem_ort: Double? = null, val donem_gun: Int? = null
)
