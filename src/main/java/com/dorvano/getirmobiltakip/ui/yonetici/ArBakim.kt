package com.dorvano.getirmobiltakip.ui.yonetici

/** Maintenance: next service odometer and remaining km, negative once overdue. */
data class ArBakim(val sonraki_bakim_km: Int? = null, val kalan_km: Int? = null)
