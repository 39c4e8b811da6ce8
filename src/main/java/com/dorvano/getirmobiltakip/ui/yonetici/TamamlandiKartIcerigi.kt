/*
 * Card body with one bold green line saying the vehicle is at target stock with nothing missing,
 * and pointing to the Load tab for extra products.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class TamamlandiKartIcerigi(private val r: YRenkler) : @Composable (ColumnScope) -> Unit {
    @Override
    @Composable
    public override fun invoke(container: ColumnScope) {
        Text(text = "✅ Araç hedef stokta, yüklenecek eksik yok. Ek ürün için 🚚 Yükle sekmesini kullanın.", color = r.yesil, fontWeight = FontWeight.Bold)
    }
}
