package com.dorvano.getirmobiltakip.ui.yonetici

/** One suggestion; seviye is "kritik", "dikkat", "firsat" or anything else for info. */
data class VOneri(val seviye: String? = null, val ikon: String? = null, val baslik: String? = null, val metin: String? = null)
