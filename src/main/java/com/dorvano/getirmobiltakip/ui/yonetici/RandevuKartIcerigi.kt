/*
 * Renders the body of an appointment card from a Randevu, coloured through YRenkler: a time row
 * with remaining minutes, the customer line, and a product summary. When sorun is true it adds a
 * shortage warning, the missing items and an optional load button. Otherwise it lists the vehicles
 * able to serve the appointment. The button hands only the nearest plate to onAracaYukle, and the
 * caller acts on it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.Randevu

/** Randevu kartının üst başlığı + müşteri satırı + ürün satırı + eksik/özet satırı. [sorun]=true → eksik satırı ve en yakın araca yükleme düğmesi. */
@Composable
internal fun ColumnScope.RandevuKartIcerigi(rv: Randevu, r: YRenkler, sorun: Boolean, onAracaYukle: (String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("🕒 ${rv.saat ?: ""}", modifier = Modifier.weight(1f), fontWeight = FontWeight.Black, fontSize = 15.sp, color = r.mavi)
        val dk = rv.dakika_kaldi
        // Worked values: dk=-5 gives "5 dk geçti", dk=135 gives "2 sa 15 dk sonra", dk=120 gives
        // "2 sa 0 dk sonra", dk=90 gives "90 dk sonra", and null gives an empty text.
        val dkMetin = when {
            dk == null -> ""
            dk < 0 -> "${-dk} dk geçti"
            dk >= 120 -> "${dk / 60} sa ${dk % 60} dk sonra"
            else -> "$dk dk sonra"
        }
        // Red only for problem cards with 0 to 45 minutes left; overdue (negative) or unknown
        // times keep the secondary colour.
        Text(
            dkMetin, fontWeight = FontWeight.Bold, fontSize = 12.sp,
            color = if (sorun && dk != null && dk in 0..45) r.kirmizi else r.metin2,
        )
    }
    // Null customer or short id become empty strings, so the separator and "#" still appear.
    Text("${rv.musteri ?: ""} · #${rv.kisa_id ?: ""}", fontWeight = FontWeight.Bold, fontSize = 14.sp, color = r.metin, modifier = Modifier.padding(top = 2.dp))
    // A null product list yields an empty line; long summaries are cut after three lines with an
    // ellipsis.
    Text(
        (rv.urunler ?: emptyList()).joinToString(", ", transform = RandevuKalemOzet),
        fontSize = 12.sp, color = r.metin2, maxLines = 3, overflow = TextOverflow.Ellipsis,
    )
    if (sorun) {
        val yk = rv.en_yakin_kurye
        Text(
            "⚠️ Hiçbir araç tek başına karşılayamıyor.${if (yk != null) " En yakın: $yk" else ""}",
            color = r.kirmizi, fontWeight = FontWeight.Bold, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp),
        )
        Text("Eksik: " + (rv.eksik ?: emptyList()).joinToString(", ", transform = RandevuEksikOzet), fontSize = 12.sp, color = r.metin)
        val yakin = rv.en_yakin_plaka
        // The button appears only when a nearest plate exists; its label prefers the courier name,
        // but the callback always receives the plate.
        if (yakin != null) {
            Button(
                onClick = { onAracaYukle(yakin) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = r.mor, contentColor = Color.White),
            ) { Text("🚚 ${yk ?: yakin} aracına yükle", fontWeight = FontWeight.Bold) }
        }
    } else {
        val k = rv.karsilayan ?: emptyList()
        // An empty list reads "stok gerektirmiyor"; each entry shows a non-blank courier name,
        // else the plate, else an empty string.
        Text(
            "✅ Karşılayabilir: " + (if (k.isEmpty()) "stok gerektirmiyor" else k.joinToString(", ") { (it.kurye?.takeIf { x -> x.isNotBlank() } ?: it.plaka ?: "") }),
            color = r.yesil, fontWeight = FontWeight.Bold, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp),
        )
    }
}
