package com.dorvano.getirmobiltakip.ui.yonetici

// ── Kök yanıt ──
data class YolYanit(
    val success: Boolean = false,
    val message: String? = null,
    val hazirlaniyor: Boolean = false,
    val gecen_sn: Int? = null,
    val hata: String? = null,
    val olusturma: String? = null,
    val resmi: YolResmi? = null,
    val bugun: YolBugun? = null,
    val pencere: YolPencere? = null,
    val gecen_ay: YolDonem? = null,
    val gecen_ay_pencere: YolDonem? = null,
    val bu_ay: YolDonem? = null,
    val guncel: YolDonem? = null,
    val kurye: YolKurye? = null,
    val dolum: YolDolum? = null,
    val saatler: List<YolSaat>? = null,
    val oneriler: List<YolOneri>? = null,
    val seri: List<YolSeri>? = null,
    val aciklama: String? = null
)
