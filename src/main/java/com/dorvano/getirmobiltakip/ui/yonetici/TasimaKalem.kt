/*
 * Immutable line item whose toShelf defaults to null when not supplied.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TasimaKalem(
    val id: String,
    val quantity: Int,
    val name: String,
    val fromLocationBarcode: String,
    val toShelf: String? = null,
)
