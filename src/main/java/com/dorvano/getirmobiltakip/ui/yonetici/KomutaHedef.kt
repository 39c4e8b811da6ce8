package com.dorvano.getirmobiltakip.ui.yonetici

/** Daily order target with the count so far and the forecast; all null when unknown. */
data class KomutaHedef(
    val siparis_hedef: Int? = null,
    val siparis: Int? = null,
    val tahmini_siparis: Int? = null,
)
