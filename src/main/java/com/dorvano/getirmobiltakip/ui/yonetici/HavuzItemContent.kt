package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

/**
 * Renders DolumKarti for each index. items must be the same list whose size was given as the item
 * count.
 */
class HavuzItemContent(
    private val items: List<AdminRefillQueueItem>,
    private val onKurye: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        with(scope) { DolumKarti(items[i], onKurye) }
    }
}
