/*
 * Holds a report result: a success flag, optional message and nullable sections; lists default to
 * empty, objects to null.
 */
package com.dorvano.getirmobiltakip.model

data class DysRaporResponse(
    val success: Boolean = false,
    val message: String? = null,
    val donemler: List<RaporDonem>? = emptyList(),
    val projeksiyon: RaporProjeksiyon? = null,
    val onceki_ay: RaporOncekiAy? = null,
    val a_plus: RaporAPlus? = null,
    val trend: List<RaporTrendNokta>? = emptyList(),
    val resmi: RaporResmi? = null
)
