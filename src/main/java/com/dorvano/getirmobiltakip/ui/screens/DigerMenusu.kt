/*
 * Builds the menu tab as one scrolling column of cards and hands most choices back to the caller
 * through its callbacks. Theme choice, the lock switch and logout confirmation are passed to their
 * own action helpers instead. Local state covers two things: whether the logout dialog is open and
 * the position of the biometric lock switch. The logout callback runs only from the dialog's
 * confirm button, so pressing the logout text button just opens the dialog.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YKilit
import com.dorvano.getirmobiltakip.ui.yonetici.YTemaTercihi

/** The menu tab: its pages (titles from MENU_ADLARI), notifications, theme, lock and logout. */
@Composable
internal fun DigerMenusu(
    okunmamis: Int,
    onSec: (String) -> Unit,
    onSistem: () -> Unit,
    onBildirim: () -> Unit,
    onCikis: () -> Unit,
) {
    val r = Y.r
    val context = LocalContext.current
    // Opens the logout dialog below while true; the logout text button sets it, and both dialog
    // dismiss paths receive it.
    val cikisSor = remember { mutableStateOf(false) }
    // Seeded from YKilit.acikMi only on first composition; after that the switch reads this state,
    // which KilitToggleAction receives along with the context.
    val kilitAcik = remember { mutableStateOf(YKilit.acikMi(context)) }
    // Read again on every recomposition rather than kept in remembered state.
    val temaSec = YTemaTercihi.oku(context)

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        YKart(Modifier.fillMaxWidth()) {
            MENU_ADLARI.forEach { (anahtar, ad) ->
                // "sistem" goes through onSistem, which also loads the overview it shows.
                TextButton(onClick = if (anahtar == "sistem") onSistem else ({ onSec(anahtar) })) {
                    // The weight lets the title take the free width, so the arrow sits at the
                    // right edge of each row.
                    Text(ad, color = r.metin, modifier = Modifier.weight(1f))
                    Text("›", color = r.metin2)
                }
            }
        }
        YKart(Modifier.fillMaxWidth(), onClick = onBildirim) {
            // The unread count is appended only when it is positive: 3 gives "🔔 Bildirimler (3)",
            // while 0 shows the bare label.
            Text("🔔 Bildirimler" + if (okunmamis > 0) " ($okunmamis)" else "", color = r.metin)
        }
        YKart(Modifier.fillMaxWidth()) {
            Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.Top) {
                // A chip is highlighted when the stored code equals its own; a stored value other
                // than these three codes leaves none highlighted.
                listOf("sistem" to "Sistem", "acik" to "Açık", "koyu" to "Koyu").forEach { (kod, ad) ->
                    YHap(ad, secili = temaSec == kod, tikla = { TemaTercihiSaveAction(context, kod).invoke() })
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("🔒 Biyometrik kilit", color = r.metin, modifier = Modifier.weight(1f))
                Switch(checked = kilitAcik.value, onCheckedChange = { KilitToggleAction(context, kilitAcik).invoke(it) })
            }
        }
        // Only asks for confirmation here; onCikis is not called from this button.
        TextButton(onClick = { cikisSor.value = true }) { CikisYapLabel(r).invoke(this) }
    }

    if (cikisSor.value) {
        AlertDialog(
            onDismissRequest = { CikisSorDismissAction(cikisSor).invoke() },
            confirmButton = { TextButton(onClick = { CikisSorConfirmAction(onCikis, cikisSor).invoke() }) { CikisYapLabel(r).invoke(this) } },
            dismissButton = { TextButton(onClick = { CikisSorDismissAction(cikisSor).invoke() }) { Text("Vazgeç") } },
            text = { Text("Oturumu kapatmak istediğinize emin misiniz?", fontSize = 14.sp) },
        )
    }
}
