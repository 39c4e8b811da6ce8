/*
 * Pairs optional strings ad and durum with mevcut defaulting to zero and a nullable hedef.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KuryeAracKalem(
    val ad: String? = null,
    val mevcut: Int = 0,
    val hedef: Int? = null,
    val durum: String? = null
)
