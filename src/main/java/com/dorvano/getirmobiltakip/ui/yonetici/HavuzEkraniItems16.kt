package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

class HavuzIk15(private val items: List<Any?>, private val onKurye: (AdminRefillQueueItem) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Each item must be an AdminRefillQueueItem, or this cast throws ClassCastException.
        val item = items[index] as AdminRefillQueueItem
        DolumKarti(item, onKurye)
    }
}
