/*
 * Renders a full-width card with a quick-move hint, a fill button for the current plate, and three
 * bulk-selection buttons. Each button label shows a count that say works out from tumSatirlar: all
 * rows, rows whose tur is not "bos", and rows whose tur is "bos". Each button's action is built
 * from the shared adetler map and the same row list.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.screens.DolumaCekDugmesi

@Composable
internal fun LazyItemScope.AracIslemEkraniItem(
    adetler: SnapshotStateMap<String, Int>,
    tumSatirlar: List<Satir>,
    plaka: MutableState<String>,
    renkler: YRenkler,
) {
    YKart(Modifier.fillMaxWidth()) {
                // Total of the first source's count over the matching rows
                fun say(secilen: (Satir) -> Boolean): Int =
                    tumSatirlar.filter(secilen).sumOf { it.kaynaklar.firstOrNull()?.adet ?: 0 }

                // Replaces the selection with the matching rows, each at its first source's count
                Text(
                    text = "Hızlı: Kuzeyden Damacana rafa, boşlar KUZ.BOS'a",
                    color = renkler.metin2,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(bottom = 6.dp),
                )
                // Reading plaka.value during composition means a change to the plate recomposes
                // this card and passes the new plate to the button.
                DolumaCekDugmesi(plaka.value)
                Text(
                    text = "Bu araçtaki stoğu topluca seç (sonra alttan onaylayın):",
                    color = renkler.metin2,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 10.dp, bottom = 6.dp),
                )
                // Top alignment keeps the three buttons lined up at their top edge if their labels
                // wrap to different heights.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // remember is keyed on tumSatirlar, so a new row list rebuilds the action and
                    // an unchanged list reuses it. The say counts are still recomputed on every
                    // recomposition. Example: two rows whose first sources hold 3 (full) and 2
                    // ("bos"), plus a row with no sources (counted as 0), give Tümü (5), Dolular
                    // (3), Boşlar (2).
                    HizliDugme("✅ Tümü (${say { true }})", remember(tumSatirlar) { HepsiniSayilariTopla(adetler, tumSatirlar) })
                    // Every row whose tur is anything other than "bos" counts as full, so Dolular
                    // plus Boşlar always equals Tümü.
                    HizliDugme("📦 Dolular (${say { it.tur != "bos" }})", remember(tumSatirlar) { BosOlmayanSayilariTopla(adetler, tumSatirlar) })
                    HizliDugme("♻️ Boşlar (${say { it.tur == "bos" }})", remember(tumSatirlar) { BosSatirSayilariTopla(adetler, tumSatirlar) })
                }
    }
}
