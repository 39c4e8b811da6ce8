package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * ad is the only field and stays null when not supplied.
 */
data class GSPrim(val ad: String? = null)
