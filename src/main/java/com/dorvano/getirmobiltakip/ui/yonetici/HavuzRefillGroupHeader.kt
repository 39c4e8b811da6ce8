/*
 * Shows a group heading in a lazy list item, with the size of dolumda as the count in parentheses.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

@Composable
private fun LazyItemScope.HavuzRefillGroupHeader(
    dolumda: List<AdminRefillQueueItem>
) {
            YGrupBaslik("🔄 Dolumda / doluma gidiyor (${dolumda.size})")
}
