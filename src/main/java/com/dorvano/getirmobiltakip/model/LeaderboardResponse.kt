/*
 * Holds a leaderboard reply: a success flag, nullable rows and a nullable message.
 */
package com.dorvano.getirmobiltakip.model

data class LeaderboardResponse(val success: Boolean, val leaderboard: List<LeaderboardItem>?, val message: String?)
