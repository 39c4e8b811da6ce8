package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorvano.getirmobiltakip.model.AdminPoolOrder

class HavuzIk3(private val items: List<Any?>, private val renkler: YRenkler, private val onSiparis: (AdminPoolOrder) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val order = items[index] as AdminPoolOrder
        // Risk seviyesi yoksa: bekleme (waiting_min ≥ 15) → turuncu, aksi halde mor
        val r = order.dys_risk_level?.uppercase()
        // uppercase() ignores locale, so both the dotted and dotless KRITIK spellings are listed.
        val cardColor = when (r) {
            "KRITIK", "KRİTİK", "CRITICAL", "LATE", "GECIKTI" -> renkler.kirmizi
            "UYARI", "WARNING" -> renkler.turuncu
            else -> if ((order.waiting_min ?: 0.0) >= 15.0) renkler.turuncu else renkler.mor
        }
        // Purple cards take metin2 as content contrast; every other card reuses its accent color.
        val kontrast = if (cardColor == renkler.mor) renkler.metin2 else cardColor
        YKart(modifier = Modifier.fillMaxWidth(), vurgu = cardColor, onClick = { onSiparis(order) }) {
            HavuzEkraniKartIcerikOrder(order, renkler, kontrast)
        }
    }
}
