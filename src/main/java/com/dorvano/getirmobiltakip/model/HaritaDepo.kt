/*
 * Holds a lat and lon pair; both default to null.
 */
package com.dorvano.getirmobiltakip.model

data class HaritaDepo(
    val lat: Double? = null,
    val lon: Double? = null
)
