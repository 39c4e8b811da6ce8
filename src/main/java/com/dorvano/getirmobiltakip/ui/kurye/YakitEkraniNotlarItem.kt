/*
 * Renders the header row of the saved fuel-notes list, showing how many notes there are next to
 * its title.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.model.FuelLogItem
import com.dorvano.getirmobiltakip.ui.yonetici.YBolum

@Composable
internal fun LazyItemScope.YakitEkraniNotlarItem(notlar: List<FuelLogItem>) {
     // Only the list size is used, shown as text, so an empty list displays "0" and the note items
     // themselves are not read.
     YBolum("🧾 Kaydettiğim yakıt notları", notlar.size.toString(), Modifier.padding(top = 0.dp))
}
