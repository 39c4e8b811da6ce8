package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Every field stays null when not supplied.
 */
data class GSPrim(val ad: String? = null, val harf: String? = null, val kural: String? = null, val prim: Double? = null)
