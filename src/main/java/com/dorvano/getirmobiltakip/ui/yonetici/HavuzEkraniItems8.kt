package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorvano.getirmobiltakip.model.ActiveOrderLive

/**
 * Each item must be an ActiveOrderLive, or the cast throws ClassCastException.
 */
class HavuzIk7(private val items: List<Any?>, private val onSiparis: (ActiveOrderLive) -> Unit, private val renkler: YRenkler, private val onKurye: (ActiveOrderLive) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val live = items[index] as ActiveOrderLive
        val riskRenk = riskRengi(live.dys_risk_level)
        // Yeşil risk rengi kartta mor gösterilir
        val kontrast = if (riskRenk == renkler.yesil) renkler.mor else riskRenk
        // The card's accent and the content's contrast color are always the same value here.
        YKart(modifier = Modifier.fillMaxWidth(), vurgu = kontrast, onClick = { onSiparis(live) }) {
            HavuzEkraniKartIcerikLive(live, renkler, kontrast, onKurye)
        }
    }
}
