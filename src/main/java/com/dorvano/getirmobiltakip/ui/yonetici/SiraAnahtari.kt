package com.dorvano.getirmobiltakip.ui.yonetici

/** Satırları yol sırasına göre sıralar. */
internal object SiraAnahtari : ((Satir) -> Comparable<*>) {
    /**
     * The row's sira is the sort key as-is, giving route order.
     */
    override fun invoke(satir: Satir): Comparable<*> = satir.sira
}
