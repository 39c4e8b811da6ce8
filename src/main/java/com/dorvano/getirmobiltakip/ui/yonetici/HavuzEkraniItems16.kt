/*
 * Draws the entry at index as a DolumKarti with onKurye; an element that is not an
 * AdminRefillQueueItem throws ClassCastException.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

@Composable
fun LazyItemScope.HavuzIk15(items: List<Any?>, onKurye: (String) -> Unit, index: Int) {
        val item = items[index] as AdminRefillQueueItem
        DolumKarti(item, onKurye)
}
