package com.dorvano.getirmobiltakip.ui.yonetici

// Liste öğeleri için varsayılan içerik tipi üretici: her öğe için null döndürür.
internal object NullItemKey : Function1<Any?, Nothing?> {
    /**
     * Every input, null included, maps to null, so all items share one value.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
