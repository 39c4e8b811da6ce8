/*
 * Immutable value pairing a plate string with a list of TasimaKalem items.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TasimaIstek(
    val plate: String,
    val items: List<TasimaKalem>,
)
