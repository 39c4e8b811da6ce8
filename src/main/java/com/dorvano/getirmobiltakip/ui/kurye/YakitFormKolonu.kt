/*
 * Renders a Compose form for a courier's fuel consumption per 100 km, reading and writing
 * MutableState holders that the caller owns and passes in. With no setting yet the editor always
 * shows under a warning heading. Once a setting exists, a summary line shows instead, and a toggle
 * opens or closes the editor. The chips, litre field and save button write into the shared states,
 * and saving passes them all to ProfilKaydetAction.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.FuelProfileData
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * Keeps no state of its own, so what it shows always follows the caller's MutableState objects.
 */
class YakitFormKolonu(
    private val ayarli: Boolean,
    private val ctx: Context,
    private val r: YRenkler,
    private val prof: FuelProfileData?,
    private val profilAc: MutableState<Boolean>,
    private val tur: MutableState<String>,
    private val litre: MutableState<String>,
    private val profilKaydediliyor: MutableState<Boolean>,
    private val token: String?,
    private val yukleniyor: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    if (!ayarli) "⚠️ Zorunlu ayar: 100 km yakıt tüketimi" else "⛽ Araç yakıt tüketim ayarınız",
                    color = if (!ayarli) r.kirmizi else r.metin, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold
                )
                // The hint replaces the summary whenever the editor is open, which includes every
                // case where ayarli is false, whatever profilAc holds.
                if (!ayarli || profilAc.value)
                    Text(
                        "Aracınızın 100 km'de ortalama kaç litre yaktığını girin; gerisini sistem otomatik hesaplar.",
                        color = r.metin2, fontSize = 12.sp
                    )
                else {
                    // A null profile falls back to 0.0 litres, Motorin and 44.65 per litre, giving
                    // "100 km'de 0.0 litre · Motorin · " followed by tl(44.65, 2) and "/L".
                    val l = prof?.liters_per_100km ?: 0.0
                    val tip = prof?.fuel_type ?: "Motorin"
                    val fiyat = prof?.effective_liter_price ?: 44.65
                    Text(
                        "100 km'de $l litre · $tip · ${tl(fiyat, 2)}/L",
                        color = r.metin2, fontSize = 12.5.sp
                    )
                }
            }
            // The toggle appears only when ayarli is true, so a form with no setting yet can't be
            // collapsed.
            if (ayarli) TextButton(onClick = { profilAc.value = !profilAc.value }) {
                Text(
                    if (profilAc.value) "Kapat" else "Ayarla",
                    color = SARI,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        if (!ayarli || profilAc.value) {
            Row(
                Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Selection is by exact string match, so a tur value outside these three leaves no
                // chip selected.
                listOf("Motorin", "Benzin", "LPG").forEach { t ->
                    YHap(t, tur.value == t) { tur.value = t }

                }
            }
            // Keeps raw text; the decimal keyboard only shapes input, and nothing here parses or
            // checks the value.
            OutlinedTextField(
                litre.value,
                { litre.value = it }, Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp), label = { Text("Yakıt tüketimi (L/100km)", fontSize = 12.sp) },
                singleLine = true, shape = RoundedCornerShape(14.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
            // While profilKaydediliyor is true the button is disabled and relabelled. Only
            // ProfilKaydetAction, which receives the flag, can change it here.
            KDugme(
                if (profilKaydediliyor.value) "Kaydediliyor…" else "💾  Tüketimi kaydet ve hesapla",
                modifier = Modifier
                    .padding(top = 10.dp),
                renk = SARI,
                etkin = !profilKaydediliyor.value,
                onClick = ProfilKaydetAction(ctx, token, litre, profilKaydediliyor, tur, profilAc, yukleniyor)
            )
        }
    }
}
