/*
 * Immutable record of nullable VArac and VPencere lists plus nullable scalar fields, all
 * defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VDolum(val araclar: List<VArac>? = null, val pencereler: List<VPencere>? = null, val sakin_simdi: Boolean? = null, val ayni_anda: Int? = null, val ekip_dolum_dk: Double? = null, val kritik: Double? = null)
