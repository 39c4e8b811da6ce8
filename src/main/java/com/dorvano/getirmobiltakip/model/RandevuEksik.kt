/*
 * Element of Randevu.eksik that pairs an ad with gereken and mevcut counts, both defaulting to 0.
 */
package com.dorvano.getirmobiltakip.model

data class RandevuEksik(
    val ad: String? = "",
    val gereken: Int = 0,
    val mevcut: Int = 0,
)
