/*
 * Wraps nullable GgAktifSatir rows plus integer eksik_saat and fazla_saat values.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgAktif(val satirlar: List<GgAktifSatir>? = null, val eksik_saat: Int? = null, val fazla_saat: Int? = null)
