package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

/**
 * Group header whose count is the size of dolumda, so it reads 0 for an empty list.
 */
private class HavuzRefillGroupHeader(
    private val dolumda: List<AdminRefillQueueItem>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) {
            YGrupBaslik("🔄 Dolumda / doluma gidiyor (${dolumda.size})")
        }
    }
}
