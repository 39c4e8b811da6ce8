/*
 * Element of Randevu.karsilayan that pairs a plaka with a kurye, both nullable and defaulting to
 * empty.
 */
package com.dorvano.getirmobiltakip.model

data class RandevuKarsilayan(
    val plaka: String? = "",
    val kurye: String? = "",
)
