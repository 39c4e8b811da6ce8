/*
 * Pairs a success flag with AppInfoData, which callers must null-check.
 */
package com.dorvano.getirmobiltakip.model

data class AppInfoResponse(
    val success: Boolean,
    val data: AppInfoData?,
)
