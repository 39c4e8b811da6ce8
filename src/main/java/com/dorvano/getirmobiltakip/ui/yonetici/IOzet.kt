package com.dorvano.getirmobiltakip.ui.yonetici

/** Day summary in courier-hours; every figure may be absent. */
data class IOzet(
    val eksik_saat: Double? = null,
    val eksik_kurye_saat: Double? = null,
    val plan_saat: Double? = null,
    val gereken_saat: Double? = null,
)
