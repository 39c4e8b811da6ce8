package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.durumSureli

// This file shows part of the AdminHaritaEkrani top-level functions. This part builds the
// detail card for a delivery order: its header, the distance and waiting figures, the courier
// details, the product list and the route notes.
// Members used here, declared in other parts:
//   val hSlate400: Color @Composable get()
//   val hRose: Color @Composable get()
//   val hAmber: Color @Composable get()
//   val hEmerald: Color @Composable get()
//   val hPurple: Color @Composable get()
//   fun noktalar(liste: List<List<Double>>): List<GeoPoint>
//   fun km(v: Double?): String
//   fun Kutu(s: String, s1: String, renk: Color, modifier: Modifier)
//   fun Satir(s: String, s1: String)
//   fun KartKabuk(modifier: Modifier, onKapat: () -> Unit, content: @Composable ColumnScope.() -> Unit)
@Composable
internal fun DetayKarti(
    detay: HaritaSiparisDetay,
    onKapat: () -> Unit,
    onIz: (String) -> Unit,
    onDetay: () -> Unit,
    onKurye: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    KartKabuk(modifier, onKapat) {
        Text(
            "Sipariş #${detay.kisa_id ?: ""} · ${detay.musteri ?: "Müşteri"}",
            color = Y.r.metin, fontSize = 16.sp, fontWeight = FontWeight.Bold,
        )
        // A blank address is dropped so no dangling " · " separator appears. If both values are
        // null, the line is empty.
        Text(
            listOf(detay.siparis_durumu, detay.adres?.takeIf { it.isNotBlank() })
                .filterNotNull().joinToString(" · "),
            color = hSlate400, fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Kutu("Gidilen", km(detay.gidilen_km), hPurple, Modifier.weight(1f))
            Kutu("Kalan", km(detay.gereken_km), hEmerald, Modifier.weight(1f))
            val b = detay.bekleme_dk
            // A missing waiting time shows "—" and counts as 0 for the colour, so it stays amber.
            // The colour uses the raw value while the label is rounded: 34.6 shows "35 dk" but
            // stays amber because 34.6 < 35.
            Kutu("Bekleme", if (b == null) "—" else "${Math.round(b)} dk",
                if ((b ?: 0.0) >= 35) hRose else hAmber, Modifier.weight(1f))
        }
        Spacer(Modifier.height(6.dp))
        Satir("Kurye", "${detay.kurye ?: "—"}${if (!detay.plaka.isNullOrBlank()) " · ${detay.plaka}" else ""}")
        val durum = detay.kurye_durumu?.takeIf { it.isNotBlank() }
        // A blank status and a null result from durumSureli both fall back to "—".
        Satir("Kurye durumu", if (durum != null) (durumSureli(durum, detay.durum_dk) ?: "—") else "—")
        // A missing speed is shown as "0.0 km/sa", not as "—".
        Satir("Hız", "%.1f km/sa".format(detay.hiz ?: 0.0))
        // The warning needs the status to be exactly "Yolda" and at least 10 stationary minutes. A
        // null stationary time counts as 0, so no warning appears.
        if (detay.kurye_durumu == "Yolda" && (detay.hareketsiz_dk ?: 0.0) >= 10) {
            Text(
                "🛑 Kurye ${Math.round(detay.hareketsiz_dk ?: 0.0)} dakikadır aynı noktada duruyor.",
                color = hRose, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp),
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Button(
                onClick = onDetay, modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Y.r.mor, contentColor = Color.White),
            ) { Text("Detay") }
            // The courier and trace buttons appear only with a non-blank courier name, so the
            // callbacks never receive a blank name from here.
            if (!detay.kurye.isNullOrBlank()) {
                OutlinedButton(onClick = { onKurye(detay.kurye ?: "") }, modifier = Modifier.weight(1f)) {
                    Text("Kurye")
                }
            }
        }
        if (!detay.kurye.isNullOrBlank()) {
            OutlinedButton(onClick = { onIz(detay.kurye ?: "") }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
                Text("İz")
            }
        }
        if (!detay.plaka.isNullOrBlank()) DolumaCekDugmesi(detay.plaka, modifier = Modifier.padding(top = 6.dp))
        if (!detay.not.isNullOrBlank()) Text("Not: ${detay.not}", color = hAmber, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
        // Ürünler.
        val urunler = detay.urunler ?: emptyList()
        if (urunler.isNotEmpty()) {
            Text("Ürünler", color = hSlate400, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp))
            urunler.forEach { u ->
                Text("• ${u.adet ?: 1} × ${u.ad ?: "Ürün"}", color = Y.r.metin, fontSize = 12.sp)
            }
        }
        // Rota ipuçları.
        val kalan = noktalar(detay.gereken_rota)
        // With no road route, only this note is shown. No straight-line route is drawn in its
        // place.
        if (kalan.isEmpty()) {
            Text(
                "Karayolu rotası alınamadı (kuş uçuşu gösterilmez). Birkaç saniye sonra tekrar denenir.",
                color = hSlate400, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp),
            )
        } else {
            Text("— Mor: gittiği iz   - - Yeşil: kalan rota", color = hSlate400, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
