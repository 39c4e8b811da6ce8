package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorvano.getirmobiltakip.model.ActiveOrderLive

/** Dağıtımdaki siparişin kartı; tıklanınca siparişi, kurye rozetine tıklanınca kuryeyi açar. */
@Composable
internal fun SiparisKarti(live: ActiveOrderLive, renkler: YRenkler, onSiparis: (String) -> Unit, onKurye: (String) -> Unit) {
    val riskRenk = riskRengi(live.dys_risk_level)
    // Yeşil risk rengi kartta mor gösterilir
    val kontrast = if (riskRenk == renkler.yesil) renkler.mor else riskRenk
    // The card's accent and the content's contrast color are always the same value here.
    YKart(modifier = Modifier.fillMaxWidth(), vurgu = kontrast, onClick = SiparisClickAction(onSiparis, live)) {
        HavuzOrderCardContent(live, renkler, kontrast, onKurye)
    }
}
