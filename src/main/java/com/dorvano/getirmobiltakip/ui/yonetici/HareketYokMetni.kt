/*
 * Shows a plain "no movements" text item inside a lazy list.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.HareketYokMetni(r: YRenkler) =
  Text("Hareket yok.", color = r.metin2)
