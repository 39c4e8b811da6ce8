package com.dorvano.getirmobiltakip.ui.yonetici

/** One day of KM history: odometer, distance since the previous record and the courier. */
data class ArKmSatir(val tarih: String? = null, val km: Int? = null, val fark: Int? = null, val kurye: ArKmKurye? = null)
