/*
 * Lays out the body of one active order card inside a column. A header row holds the shortened
 * order id, the client name and an elapsed-time badge. Below it come a details line and a
 * clickable courier badge. Missing fields fall back to empty text or zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.ActiveOrderLive

@Composable
internal fun ColumnScope.HavuzOrderCardContent(
    live: ActiveOrderLive,
    renkler: YRenkler,
    renk: Color,
    onKurye: (String) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the last six characters of order_id are kept, so "ABC123456789" shows as "#456789".
        // A null client_name leaves nothing after the separator.
        Text(
            "#${live.order_id.takeLast(6)} · ${live.client_name ?: ""}",
            color = renkler.metin,
            fontWeight = FontWeight.ExtraBold,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // elapsed_formatted is used when present; otherwise elapsed_min, or 0.0 if it is null,
        // goes through dk. A colour equal to mor is replaced by metin2.
        YRozet(
            "⏱ " + (live.elapsed_formatted ?: "${dk(live.elapsed_min ?: 0.0, 0)} dk"),
            if (renk == renkler.mor) renkler.metin2 else renk,
            modifier = Modifier.padding(start = 6.dp)
        )
    }
    // Blank addresses and distances of 0.05 or less are dropped, so with no address and 3.2 km,
    // only the km part and the projected total remain.
    Text(
        listOfNotNull(
            live.client_address?.takeIf { it.isNotBlank() },
            live.order_km?.takeIf { it > 0.05 }?.let { "${dk(it)} km" },
            "≈ ${dk(live.projected_total_min ?: 0.0, 0)} dk toplam",
        ).joinToString(" · "),
        color = renkler.metin2,
        fontSize = 12.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.padding(top = 3.dp),
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(top = 7.dp),
    ) {
        // The status is appended only when it is not blank. remember rebuilds the KuryeClickAction
        // only when live or the callback changes.
        YRozet(
            "🛵 ${live.courier_name ?: ""}" + live.courier_status
                ?.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty(),
            renkler.mor,
            modifier = Modifier.clickable(onClick = onKurye
                .let { callback ->
                    remember(live, callback) { KuryeClickAction(live, callback) }
                }),
        )
    }
}
