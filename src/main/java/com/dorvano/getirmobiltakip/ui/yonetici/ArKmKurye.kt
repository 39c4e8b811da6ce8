package com.dorvano.getirmobiltakip.ui.yonetici

/** Courier attached to a KM history row. */
data class ArKmKurye(val ad_soyad: String? = null)
