/*
 * Holds four non-null rule values, each with a default used when omitted.
 */
package com.dorvano.getirmobiltakip.model

data class PrimKural(
    val hedef_siparis: Int = 1500,
    val hedef_primi: Double = 2000.0,
    val hafta_sonu_limit: Int = 60,
    val hafta_sonu_tutar: Double = 750.0
)
