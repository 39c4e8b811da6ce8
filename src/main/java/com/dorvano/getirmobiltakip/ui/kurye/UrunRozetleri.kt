/*
 * Adds one purple badge per product in a flow row, then a distance badge from the order when it is
 * large enough.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.model.ActiveOrderLive
import com.dorvano.getirmobiltakip.model.LiveProductItem
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet

// Product badges of the active order, followed by its distance when it is known.
@Composable
internal fun FlowRowScope.urunler(urunler: List<LiveProductItem>, s: ActiveOrderLive, r: YRenkler) {
    for (u in urunler) {
        // A fixed prefix is added only when is_damacana is exactly true, so null counts as false;
        // the label reads "name ×count".
        YRozet((if (u.is_damacana == true) "\uD83D\uDCA7 " else "") + u.name + " ×" + u.count, r.mor)
    }
    // A null order_km becomes 0.0 and is hidden; 0.04 shows no badge, while 0.06 does.
    if ((s.order_km ?: 0.0) > 0.05) YRozet(sayi(s.order_km) + " km", r.metin2)
}
