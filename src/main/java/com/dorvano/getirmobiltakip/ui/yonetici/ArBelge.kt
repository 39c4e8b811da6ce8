package com.dorvano.getirmobiltakip.ui.yonetici

/** One document: end date (yyyy-MM-dd…) and remaining days, negative once expired. */
data class ArBelge(val bitis: String? = null, val kalan_gun: Int? = null)
