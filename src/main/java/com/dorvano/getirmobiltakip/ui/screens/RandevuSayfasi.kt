/*
 * Renders the scheduled orders in a DepoStokResponse as a stack of cards, one per entry in
 * randevular. Each card shows the slot time and a relative time label, the customer with the short
 * id, the ordered items and one status line. The durum field alone picks that status line: "eksik"
 * gives a red shortfall warning, and any other value gives a green line naming the vehicles that
 * can cover the order. Nullable fields fall back to empty text, zero or an empty list, so missing
 * data blanks the text instead of failing.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.model.RandevuKalem
import com.dorvano.getirmobiltakip.model.RandevuKarsilayan
import com.dorvano.getirmobiltakip.ui.yonetici.RandevuEksikOzet
import com.dorvano.getirmobiltakip.ui.yonetici.Y

/** Randevudaki bir ürün kalemini "ad ×adet" biçiminde yazar. */
private fun kalemAdi(e: RandevuKalem) = "${e.ad ?: ""} ×${e.adet ?: 0}"

/**
 * Identifies a fulfilling vehicle by its plate only. A null plate yields an empty name, which
 * still leaves a bare separator in the joined list.
 */
private fun karsilayanAdi(o: RandevuKarsilayan) =
    o.plaka ?: ""

// ── Randevulu Siparişler ─────────────────────────────────────────────
@Composable
internal fun RandevuSayfasi(r: DepoStokResponse) {
    // A null list is treated like an empty one, so only the placeholder text is emitted and no
    // cards are drawn.
    val liste = r.randevular ?: emptyList()
    if (liste.isEmpty()) {
        Text("Kayıtlı randevulu sipariş yok.", color = DSlate400, fontSize = 13.sp)
        return
    }
    // Only the exact lowercase string "eksik" marks a card as short. A null durum or any other
    // value takes the fulfillable branch.
    liste.forEach { rv ->
        val eksik = rv.durum == "eksik"
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp),
            shape = RoundedCornerShape(12.dp),
            color = if (eksik) DRose.copy(alpha = 0.1f) else DSlate800,
            border = BorderStroke(1.dp, if (eksik) DRose.copy(alpha = 0.5f) else Y.r.cizgi),
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        "🕒 ${rv.saat ?: ""}",
                        color = DSky,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    val kalan: Int? = rv.dakika_kaldi
                    // Converts minutes to text. Null gives an empty label. A negative value
                    // reports elapsed time (-5 → "5 dk geçti"). A value of 120 or more splits into
                    // hours and minutes (135 → "2 sa 15 dk sonra"). A smaller value stays in
                    // minutes (119 → "119 dk sonra").
                    val zamanMetni = when {
                        kalan == null -> ""
                        kalan < 0 -> "${-kalan} dk geçti"
                        kalan >= 120 -> "${kalan / 60} sa ${kalan % 60} dk sonra"
                        else -> "$kalan dk sonra"
                    }
                    Text(zamanMetni, color = DSlate400, fontSize = 11.sp)
                }
                val musteri = rv.musteri ?: ""
                Text(
                    "$musteri · #${rv.kisa_id ?: ""}",
                    color = Y.r.metin,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 2.dp)
                )
                // Items are joined through kalemAdi, so an item with a null name and count shows
                // as " ×0". An empty list leaves the line blank.
                val urunler = rv.urunler ?: emptyList()
                Text(
                    urunler.joinToString(", ") { kalemAdi(it) },
                    color = DSlate400,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 2.dp)
                )
                if (eksik) {
                    val eksikler = rv.eksik ?: emptyList()
                    // Each missing item reads "<ad> (gereken N, var M)".
                    Text(
                        "⚠️ Hiçbir araç tek başına karşılayamıyor. En yakın araçtaki eksik: " +
                                eksikler.joinToString(", ", transform = RandevuEksikOzet),
                        color = DRose,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                } else {
                    // An empty karsilayan list is read as an order that needs no stock, not as one
                    // that no vehicle can fulfill.
                    val karsi = rv.karsilayan ?: emptyList()
                    Text(
                        "✅ Karşılayabilir: " + (
                                if (karsi.isEmpty()) "stok gerektirmiyor" else karsi.joinToString(", ") { karsilayanAdi(it) }
                                ),
                        color = DEmerald,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
        }
    }
}
