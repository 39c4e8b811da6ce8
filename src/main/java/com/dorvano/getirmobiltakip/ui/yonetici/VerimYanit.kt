package com.dorvano.getirmobiltakip.ui.yonetici

// --- Yanıt modeli ---
data class VerimYanit(
    val success: Boolean = false,
    val message: String? = null,
    val zaman: String? = null,
    val barem: VBarem? = null,
    val dolum: VDolum? = null,
    val hava: VHava? = null,
    val kok: VKok? = null,
    val kok_hazirlaniyor: Boolean = false,
    val oneriler: List<VOneri>? = null,
)
