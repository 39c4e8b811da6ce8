/*
 * Card body listing items the warehouse shelf lacks: a bold orange warning line, then one bullet
 * per item with its short name (or full name if none), the current count in the vehicle and the
 * target.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class DepoYokIcerik(private val r: YRenkler, private val f: IkmalFisiYanit) : @Composable (ColumnScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: ColumnScope) {
        Text(text = "⚠️ Depo rafında yok, yüklenemez", 
            color = r.turuncu, fontSize = 13.sp, 
            fontWeight = FontWeight.Bold
        )
        // A null list renders only the warning line.
        for (k in (f.depoda_yok ?: emptyList())) {
            Text(text = "• " + (k.kisa ?: k.ad) + ": araçta " + k.mevcut + " / hedef " + k.hedef, 
                color = r.metin2, fontSize = 12.sp
            )
        }
    }
}
