/*
 * Builds an admin tab where a row of chips switches between five sub-pages by string key, and the
 * chosen page is drawn below the row. The selected key lives in remembered local state, so it
 * resets to the summary whenever this screen leaves composition. Only the summary page receives
 * the DYS data, the closing, the busy flag and the Telegram callback; the other pages take no
 * arguments.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AdminDailyClosing
import com.dorvano.getirmobiltakip.model.AdminDysLive

/**
 * Small grey bold caption used as a section heading; the larger top padding separates it from the
 * content above.
 */
@Composable
internal fun Baslik(metin: String) {
    Text(
        metin,
        modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
        color = RSlate400,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}

/** DYS bugün + kapanış + ay prim tek sekmede toplanır. */
@Composable
fun AdminDysPrimEkrani(
    dys: AdminDysLive?,
    closing: AdminDailyClosing?,
    actionInProgress: Boolean,
    onSendTelegram: () -> Unit
) {
    // Starts on the summary key, which must match a key listed below for its chip to show as
    // selected.
    var sayfa by remember { mutableStateOf("bugun") }
    Column(Modifier.fillMaxSize()) {
        // Horizontal scrolling keeps all five chips reachable when they are wider than the screen.
        Row(
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each pair is the page key that the when block checks and the chip label; a key added
            // here without its own branch falls through to the monthly bonus page.
            listOf(
                "bugun" to "Özet",
                "dys" to "DYS raporu",
                "dys60" to "Günlük döküm",
                "dds" to "DDS",
                "prim" to "Aylık prim"
            ).forEach { (k, ad) ->
                FilterChip(
                    selected = sayfa == k,
                    onClick = { sayfa = k },
                    label = { Text(ad, fontSize = 12.sp) }
                )
            }
        }
        // Any key not matched below shows the monthly bonus report
        when (sayfa) {
            "bugun" -> AdminDysAndPrimeIcerik(dys, closing, actionInProgress, onSendTelegram)
            "dys" -> DysRaporSayfasi()
            "dys60" -> DysGunlukSayfasi()
            "dds" -> DdsSayfasi()
            else -> PrimRaporSayfasi()
        }
    }
}
