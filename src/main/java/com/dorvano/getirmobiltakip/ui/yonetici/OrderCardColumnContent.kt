/*
 * Lays out a pool order card's column body: a header row with short ID, client name and waiting
 * badge, a products-and-address line, then a horizontally scrollable badge row ending in "awaiting
 * assignment". Colors come from renkler; surCip colors only the waiting badge.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AdminPoolOrder

@Composable
internal fun ColumnScope.OrderCardColumnContent(
    order: AdminPoolOrder,
    renkler: YRenkler,
    surCip: Color,
) {
    // Üst satır: kısa ID + müşteri adı + bekleme süresi rozeti
    Row(verticalAlignment = Alignment.CenterVertically) {
        // takeLast(6) shows at most the last six ID characters. weight(1f) gives the text the
        // leftover width so the badge is not pushed out.
        Text(
            text = "#${order.order_id.takeLast(6)} · ${order.client_name ?: ""}",
            color = renkler.metin,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // Uses waiting_formatted when present; otherwise waiting_min, with null counted as 0.
        YRozet(
            text = "⏱ ${order.waiting_formatted ?: dk(order.waiting_min ?: 0.0, 0) + " dk"}",
            color = surCip,
            modifier = Modifier.padding(start = 6.dp),
        )
    }

    // Ürünler · adres (en fazla 2 satır)
    val urunler = order.products.orEmpty().joinToString(" · ") { "${it.name} ×${it.count}" }
    // Blank parts become null and are dropped, so a card with products but no address shows no
    // trailing separator.
    Text(
        text = listOf(urunler.ifBlank { null }, order.client_address?.ifBlank { null })
            .filterNotNull()
            .joinToString(" · "),
        color = renkler.metin2,
        fontSize = 12.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.padding(top = 3.dp),
    )

    // Rozet satırı — yatay kaydırılabilir
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .padding(top = 7.dp)
            .horizontalScroll(rememberScrollState()),
    ) {
        val dys = order.dys_remaining_min
        // No badge without a DYS value; 0 or less reads expired, and up to 5 is red, e.g. 3 is
        // red, 12 orange.
        if (dys != null) {
            YRozet(
                text = if (dys <= 0) "⚠️ DYS süresi doldu" else "DYS ${dk(dys, 0)} dk kaldı",
                color = if (dys <= 5) renkler.kirmizi else renkler.turuncu,
            )
        }
        // Only an explicit true shows the slot badge, since is_slotted may be null.
        if (order.is_slotted == true) {
            YRozet(text = "📅 randevulu ${order.slot_info.orEmpty()}", color = renkler.mavi)
        }
        // A null count counts as zero, so only positive counts get a badge.
        if ((order.damacana_count ?: 0) > 0) {
            YRozet(text = "💧 ${order.damacana_count} damacana", color = renkler.mor)
        }
        YRozet(text = "Atama bekliyor", color = renkler.metin2)
    }
}
