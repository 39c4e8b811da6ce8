package com.dorvano.getirmobiltakip.ui.yonetici

/** Expense status: number of records and unpaid amount in TL. */
data class ArGiderler(val kayit_sayisi: Int? = null, val kalan: Double? = null)
