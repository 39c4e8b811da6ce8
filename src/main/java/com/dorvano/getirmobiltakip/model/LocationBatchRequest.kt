/*
 * Groups several location points with one battery reading for the whole batch.
 */
package com.dorvano.getirmobiltakip.model

data class LocationBatchRequest(
    val points: List<LocationUpdateRequest>,
    val battery: Int
)
