/*
 * Holds a name and a numeric score, both null unless given.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolZayif(
    val ad: String? = null,
    val puan: Double? = null
)
