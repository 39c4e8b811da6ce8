/*
 * One location point with coordinates, battery and speed; time and accuracy are optional and
 * default to null.
 */
package com.dorvano.getirmobiltakip.model

data class LocationUpdateRequest(
    val lat: Double,
    val lng: Double,
    val battery: Int,
    val speed: Float,
    val time: Long? = null,
    val accuracy: Float? = null
)
