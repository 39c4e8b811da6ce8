/*
 * Immutable record of four nullable values, with equality and copy supplied by the data class.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolMerdiven(val ad: String? = null, val kazanc: Double? = null, val yeni_ort: Double? = null, val yeni_harf: String? = null)
