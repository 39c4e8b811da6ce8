package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Aynı kurye zaten açıksa kartını kapatır, değilse açar. */
internal fun molaKuryeAcKapa(acik: MutableState<String?>, k: MolaKurye) {
    // Only one card can be open at a time, since acik holds a single name.
    acik.value = if (acik.value == k.kurye) null else k.kurye
}
