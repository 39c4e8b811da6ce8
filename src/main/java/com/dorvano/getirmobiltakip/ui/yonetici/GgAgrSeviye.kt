/*
 * Holds one seviye row; every field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgAgrSeviye(val seviye: Int? = null, val n: Int? = null, val sure_dk: Double? = null,
                       val soz_oran: Double? = null, val aktif_kurye: Double? = null)
