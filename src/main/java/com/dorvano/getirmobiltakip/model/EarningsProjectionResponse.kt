/*
 * Wraps a success flag with a nullable ProjectionDetail payload and nullable message.
 */
package com.dorvano.getirmobiltakip.model

data class EarningsProjectionResponse(
    val success: Boolean,
    val data: ProjectionDetail?,
    val message: String?
)
