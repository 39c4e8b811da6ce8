/*
 * Pairs a success flag with a ranking list that may be null.
 */
package com.dorvano.getirmobiltakip.model

data class DailyRankingResponse(
    val success: Boolean,
    val ranking: List<DailyRankingItem>?
)
