package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** İtiraz onay diyaloğunu kapatma işlemi. */
internal fun franchiseItirazKapat(onaySor: MutableState<Boolean>): () -> Unit = {
    onaySor.value = false
}
