/*
 * Renders the refill queue entry at position i as a DolumKarti and passes the courier callback
 * through.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

@Composable
fun LazyItemScope.HavuzItemContent(
    items: List<AdminRefillQueueItem>,
    onKurye: (String) -> Unit,
    i: Int,
) {
        // Indexing throws if i is outside the bounds of items.
        DolumKarti(items[i], onKurye)
}
