/*
 * Clickable header of the collapsible group of at-target items, showing an arrow for the shared
 * expanded flag, the item count and an expand hint; taps flip the flag through TamAcikDegistir.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TamBaslik(private val f: IkmalFisiYanit, private val r: YRenkler, private val tamAcik: MutableState<Boolean>) : @Composable (LazyItemScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: LazyItemScope) {
        // Built once without keys, so it stays bound to the first tamAcik it saw.
        val toggleAcik = remember { TamAcikDegistir(tamAcik) }
        // A null tam counts as 0; ▾ means expanded and ▸ means collapsed.
        Text(text = (if (tamAcik.value) "▾ " else "▸ ") + "✅ Hedefte olanlar (" + (f.tam ?: emptyList()).size + ") — ek yüklemek için aç",
            modifier = Modifier.clickable(onClick = { toggleAcik.invoke() }).padding(vertical = 6.dp), color = r.metin2, fontSize = 13.sp, 
            fontWeight = FontWeight.Bold
        )
    }
}
