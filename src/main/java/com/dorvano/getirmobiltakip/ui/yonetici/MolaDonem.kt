/*
 * Holds one period's values; every field has a default of null or false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class MolaDonem(
    val sebep: String? = null,
    val bas: String? = null,
    val bitis: String? = null,
    val dk: Double? = null,
    val mola: Boolean = false,
)
