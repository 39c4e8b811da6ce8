/*
 * Lazy-list item that wraps the shelf-shortage content in a full-width card with orange emphasis,
 * passing the colors and response straight through.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DepoYokKart(private val r: YRenkler, private val f: IkmalFisiYanit) : @Composable (LazyItemScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: LazyItemScope) {
        YKart(modifier = Modifier.fillMaxWidth(), vurgu = r.turuncu, 
            contents = { DepoYokIcerik(r, f)(this) }
        )
    }
}
