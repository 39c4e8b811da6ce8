/*
 * Five nullable integer counts, each defaulting to null; ArYanit holds one as ozet.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class ArOzet(
    val arac: Int? = null,
    val gecikti: Int? = null,
    val yaklasiyor: Int? = null,
    val temiz: Int? = null,
    val okunamadi: Int? = null,
)
