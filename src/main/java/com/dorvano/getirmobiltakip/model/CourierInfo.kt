/*
 * Only id and name are required; role defaults to "courier".
 */
package com.dorvano.getirmobiltakip.model

data class CourierInfo(
    val id: Int,
    val name: String,
    val username: String? = null,
    val role: String? = "courier"
)
