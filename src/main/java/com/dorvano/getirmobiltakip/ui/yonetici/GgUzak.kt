/*
 * Value holder with an order_id; every field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgUzak(val order_id: String? = null, val kurye: String? = null, val musteri: String? = null, val saat: String? = null, val teslim_m: Int? = null, val ulasti_m: Int? = null)
