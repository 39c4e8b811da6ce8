/*
 * Immutable value record that nests lists of YolKriter, YolSenaryo and YolMerdiven entries. Those
 * lists default to null rather than empty, so readers must handle both cases.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolDonem(
    val ad: String? = null,
    val gun: Int = 0,
    val bas: String? = null,
    val bit: String? = null,
    val resmi_gun: Int = 0,
    val ort_dys: Double? = null,
    val harf: String? = null,
    val a_plus_fark: Double? = null,
    val ort_sure: Double? = null,
    val ort_sas: Double? = null,
    val ort_plan_uyum: Double? = null,
    val kriterler: List<YolKriter>? = null,
    val senaryolar: List<YolSenaryo>? = null,
    val merdiven: List<YolMerdiven>? = null,
    val merdiven_a_plus: Boolean = false
)
