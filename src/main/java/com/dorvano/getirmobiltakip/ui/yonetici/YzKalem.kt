/*
 * Item record with an id, a name and a count; the count defaults to zero and the others to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YzKalem(
    val id: String? = null,
    val ad: String? = null,
    val adet: Int = 0
)
