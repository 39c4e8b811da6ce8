/*
 * Lazy-list item that shows the all-done message in a full-width card with no emphasis color,
 * handing the card body to TamamlandiKartIcerigi.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TamamlandiKart(private val r: YRenkler) : @Composable (LazyItemScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: LazyItemScope) {
        YKart(modifier = Modifier.fillMaxWidth(), contents = { TamamlandiKartIcerigi(r)(this) })
    }
}
