package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * YZ yorum kartinin metin icerigi; yorum metni state uzerinden okunur.
 */
@Composable
internal fun YzYorumKartiMetin(renkler: YRenkler, state: MutableState<YzYorumYanit?>) {
    // Throws if the state holds no response, or the response has no yorum or metin, so show this
    // only once a full answer is set.
    val y = state.value!!
    Text(
        text = y.yorum!!.metin!!,
        color = renkler.metin,
        fontSize = 13.5.sp,
    )
}
