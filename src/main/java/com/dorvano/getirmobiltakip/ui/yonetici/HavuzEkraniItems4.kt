/*
 * Draws a pool order card tinted by its risk level, or by its waiting time when there is none;
 * clicking passes order_id to onSiparis.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorvano.getirmobiltakip.model.AdminPoolOrder

/** Havuzdaki siparişin kartı; tıklanınca siparişin detayını açar. */
@Composable
internal fun SiparisKarti(order: AdminPoolOrder, renkler: YRenkler, onSiparis: (String) -> Unit) {
    // Risk seviyesi yoksa: bekleme (waiting_min ≥ 15) → turuncu, aksi halde mor
    val r = order.dys_risk_level?.uppercase()
    // The level is uppercased first, so "warning" matches WARNING; unrecognized levels also use
    // the waiting rule, e.g. 20.0 minutes gives turuncu.
    val cardColor = when (r) {
        "KRITIK", "KRİTİK", "CRITICAL", "LATE", "GECIKTI" -> renkler.kirmizi
        "UYARI", "WARNING" -> renkler.turuncu
        else -> if ((order.waiting_min ?: 0.0) >= 15.0) renkler.turuncu else renkler.mor
    }
    // On purple cards, metin2 replaces the accent as the contrast color.
    val kontrast = if (cardColor == renkler.mor) renkler.metin2 else cardColor
    YKart(modifier = Modifier.fillMaxWidth(), vurgu = cardColor, onClick = OrderClickAction(onSiparis, order.order_id)) {
        OrderCardColumnContent(order, renkler, kontrast)
    }
}
