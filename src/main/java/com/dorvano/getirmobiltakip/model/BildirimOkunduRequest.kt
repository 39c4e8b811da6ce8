/*
 * Carries one Long, son_id, which is 0 when not given.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimOkunduRequest(
    val son_id: Long = 0,
)
