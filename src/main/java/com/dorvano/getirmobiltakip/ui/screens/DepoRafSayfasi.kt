/*
 * Shows a warehouse shelf stock list from a DepoStokResponse and lets the user set a per-item
 * threshold. One remembered state holds the item being edited. Tapping a row sets that state,
 * which composes the AlertDialog, and dismissing sets it back to null. The dialog keeps its own
 * text state. Its save button hands the token, the item, both state holders and onDegisti to
 * DepoEsikKaydet.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DepoRaf
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Shelf stock list: each item shows its stock figures; tapping an item opens a dialog
// that sets its critical-stock threshold.
@Composable
internal fun DepoRafSayfasi(response: DepoStokResponse, token: String, onDegisti: () -> Unit) {
    // The holder object is kept alongside the delegated var so the holder itself, not a snapshot
    // of its value, can be passed to DepoEsikKaydet.
    val duzenlenenState = remember { mutableStateOf<DepoRaf?>(null) }
    var duzenlenen by duzenlenenState
    // A null list is treated like an empty one: only the no-data message is composed and the
    // function returns before any row or dialog.
    val depo = response.depo ?: emptyList()
    if (depo.isEmpty()) {
        Text("Depo raf stoğu verisi yok.", color = DSlate400, fontSize = 13.sp)
        return
    }
    Text(
        "Bir ürüne dokunarak kritik stok eşiği belirle; stok altına düşünce bildirim gelir.",
        color = DSlate400, fontSize = 11.sp, modifier = Modifier.padding(bottom = 6.dp)
    )
    // Each row's background and border switch to the rose tint when raf.kritik is true, and the
    // text colours below follow the same flag.
    depo.forEach { raf ->
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp)
                .clickable { duzenlenen = raf },
            shape = RoundedCornerShape(12.dp),
            color = if (raf.kritik) DRose.copy(alpha = 0.12f) else DSlate800,
            border = BorderStroke(1.dp, if (raf.kritik) DRose.copy(alpha = 0.5f) else Y.r.cizgi)
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // A null short name leaves only the icon, or empty text when the item is not
                    // critical.
                    Text(
                        "${if (raf.kritik) "📉 " else ""}${raf.kisa ?: ""}",
                        color = Y.r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold
                    )
                    // Only non-null fields add a part, formatted under the default locale and
                    // joined with " · ". For example, esik 5 and saatlik_tuketim 2.34 give "eşik
                    // 5" followed by the hourly figure rounded to one decimal.
                    val alt = mutableListOf<String>()
                    raf.esik?.let { alt.add("eşik $it") }
                    raf.saatlik_tuketim?.let { s ->
                        alt.add("saatte ~${"%.1f".format(s)} tüketim")
                    }
                    // Below one hour a fixed phrase is shown. Otherwise the hours are rounded to a
                    // whole number, so 7.6 reads "≈ 8 saat yeter".
                    raf.biter_saat?.let { b ->
                        alt.add(if (b < 1) "≈ 1 saatten az kalır"
                        else "bu hızla ≈ ${"%.0f".format(b)} saat yeter")
                    }
                    // With no fields present, the subtitle line is left out entirely.
                    if (alt.isNotEmpty()) {
                        Text(
                            alt.joinToString(" · "),
                            color = if (raf.kritik) DRose else DSlate400, fontSize = 11.sp
                        )
                    }
                }
                Text(
                    "${raf.adet}",
                    color = if (raf.kritik) DRose else DEmerald,
                    fontSize = 20.sp, fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }
    // The dialog is composed only while an item is selected.
    duzenlenen?.let { raf ->
        val degerState = remember(raf.ad) {
            // Keyed on raf.ad, so opening a different item starts from that item's threshold. A
            // missing threshold, or one of zero or less, starts as an empty field.
            mutableStateOf(raf.esik?.takeIf { it > 0 }?.toString() ?: "")
        }
        var deger by degerState
        // Both outside dismissal and the Vazgeç button only clear the selection. The confirm
        // action is whatever lambda DepoEsikKaydet returns.
        AlertDialog(
            onDismissRequest = { duzenlenen = null },
            title = { Text(raf.kisa ?: "", fontSize = 16.sp) },
            text = {
                Column {
                    Text(
                        "Depoda bu adetin altına düşünce yöneticilere bildirim gider. Boş bırakıp kaydedersen eşik kalkar.",
                        fontSize = 12.sp
                    )
                    // KeyboardType.Number only picks the soft keyboard. onValueChange stores any
                    // text as typed, and nothing here filters or parses it.
                    OutlinedTextField(
                        value = deger,
                        onValueChange = { deger = it },
                        label = { Text("Eşik") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = DepoEsikKaydet(token, raf, degerState, onDegisti, duzenlenenState)) {
                    Text("Kaydet", fontWeight = FontWeight.ExtraBold)
                }
            },
            dismissButton = {
                TextButton(onClick = { duzenlenen = null }) { Text("Vazgeç") }
            }
        )
    }
}
