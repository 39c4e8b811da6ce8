/*
 * List item with a fixed no-records message in the r.metin2 colour, for when nothing is listed.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.BosKayitMetni(r: YRenkler) {
    Text("Bu aralıkta kayıt yok.", color = r.metin2)
}
