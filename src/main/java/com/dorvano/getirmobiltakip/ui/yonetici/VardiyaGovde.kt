package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Vardiya istek gövdesi: hafta, plan (veri) ve izinler; ek alanlar sona eklenir. */
internal fun govde(
    veriState: MutableState<VardiyaVeri?>,
    planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>,
    ek: Map<String, Any> = emptyMap(),
): Map<String, Any> =
    mapOf("hafta" to (veriState.value?.hafta ?: ""), "veri" to planState.value, "izin" to izinState.value) + ek
