package com.dorvano.getirmobiltakip.ui.yonetici

/** A busy window for refilling: start and end hour plus a display label. */
data class VPencere(val bas: Int? = null, val bit: Int? = null, val etiket: String? = null)
