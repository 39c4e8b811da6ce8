package com.dorvano.getirmobiltakip.ui.yonetici

/** Last courier who used the vehicle; canli = true means the courier is using it now. */
data class ArSonKurye(val kurye: String? = null, val canli: Boolean? = null, val tarih: String? = null)
