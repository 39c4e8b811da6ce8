/*
 * Draws one courier's break card inside a column. A header row shows the name, a busy or on-break
 * badge, used against allowed break minutes and the time left or over. Below it come a progress
 * bar filled to `oran` in `renk`, a working-hours line and, when `acik` holds this courier's name,
 * the list of periods. Tapping the name hands it to `onKurye`, and the caller decides which card
 * is open through `acik`.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Tek kurye kartı içeriği */
@Composable
internal fun ColumnScope.MolaEkraniKuryeIcerik(
    renkler: YRenkler,
    kurye: MolaKurye,
    onKurye: (String) -> Unit,
    renk: Color,
    oran: Float,
    acik: MutableState<String?>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // A null name shows as blank text, and tapping it passes an empty string to onKurye
            // rather than null.
            Text(
                kurye.kurye ?: "",
                color = renkler.metin,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { onKurye(kurye.kurye ?: "") })
            // The badge appears only when simdi_mesgul is exactly true, so null counts as not
            // busy. simdi_molada then picks both the label and the colour: orange for a break,
            // blue for other work.
            if (kurye.simdi_mesgul == true) {
                val kimde =
                    if (kurye.simdi_molada == true) "☕ molada" else "meşgul"
                YRozet(
                    "$kimde · ${kurye.simdi_sebep ?: ""} · ${
                        dk(
                            (kurye.simdi_dk ?: 0.0).toDouble(), 0
                        )
                    } dk (${kurye.simdi_bas ?: ""}'den beri)",
                    if (kurye.simdi_molada == true) renkler.turuncu else renkler.mavi,
                    Modifier.padding(top = 3.dp)
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                "${dk((kurye.mola_dk ?: 0.0).toDouble(), 0)} / ${dk((kurye.hak_dk ?: 0.0).toDouble(), 0)} dk",
                color = renk, fontSize = 16.sp, fontWeight = FontWeight.Black
            )
            // When asim is true, kalan_dk is negated before formatting, so a stored -5.0 is passed
            // to dk as 5.0 and read as "aştı".
            Text(
                if (kurye.asim == true) "${dk(-(kurye.kalan_dk ?: 0.0), 0)} dk aştı" else "${dk((kurye.kalan_dk ?: 0.0).toDouble(), 0)} dk kaldı",
                color = renkler.metin2, fontSize = 11.sp
            )
        }
    }
    Box(
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(8.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(renkler.yuzey2)
    ) {
        // The inner bar takes the fraction oran of the grey track's width, so 0.5 colours half the
        // track.
        Box(
            Modifier
                .fillMaxWidth(oran)
                .fillMaxHeight()
                .clip(RoundedCornerShape(4.dp))
                .background(renk)
        )
    }
    // The "diğer meşgul" suffix is added only when diger_mesgul_dk is above zero. A null value
    // counts as 0 and omits it.
    Text(
        "çalışma ${dk((kurye.calisma_saat ?: 0.0).toDouble())} sa" + (if ((kurye.diger_mesgul_dk ?: 0.0) > 0) " · diğer meşgul ${dk(
            (kurye.diger_mesgul_dk ?: 0.0).toDouble(), 0
        )} dk" else ""),
        color = renkler.metin2,
        fontSize = 11.sp,
        modifier = Modifier.padding(top = 4.dp)
    )
    // In the period list, a missing end time reads "devam", and a cup marks periods whose mola is
    // true.
    if (acik.value == kurye.kurye) {
        (kurye.donemler ?: emptyList()).forEach { d ->
            Text(
                "${d.bas ?: ""} – ${d.bitis ?: "devam"} · ${d.sebep ?: ""} · ${dk(d.dk ?: 0.0, 0)} dk${if (d.mola == true) " ☕" else ""}",
                color = renkler.metin,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 3.dp)
            )
        }
    }
}
