package com.dorvano.getirmobiltakip.ui.yonetici

// saatlik dağılım satırı
data class GgAgrSaat(val saat: Int? = null, val n: Int? = null, val ort: Double? = null,
                     val dagilim: Map<String, Int>? = null, val sure_dk: Double? = null)
