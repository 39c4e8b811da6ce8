package com.dorvano.getirmobiltakip.model

// ── API yanıtı ────────────────────────────────────────────────────────────────
data class DdsOzetResponse(
    val success: Boolean = false,
    val message: String? = null,
    val days: Int = 60,
    val resmi_donem: ResmiDonem? = null,
    val dds: Double? = null,
    val yerel_ort_dds: Double? = null,
    val bugun_dahil_dds: Double? = null,
    val bugun_dds: Double? = null,
    val kriterler: List<DdsKriter>? = emptyList(),
    val gunler: List<DysGunKaydi>? = emptyList(),
    val dusecek: List<DusecekGun>? = emptyList()
)
