package com.dorvano.getirmobiltakip.ui.yonetici

/** Daily KM history of one vehicle; success stays null unless the server sends it. */
data class ArKmYanit(val success: Boolean? = null, val error: String? = null, val data: List<ArKmSatir>? = null)
