package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Yenile tıklama işlemi. */
internal fun urunHatalariYenileTikla(yenile: MutableState<Int>): () -> Unit = {
    yenile.value = yenile.value + 1
}
