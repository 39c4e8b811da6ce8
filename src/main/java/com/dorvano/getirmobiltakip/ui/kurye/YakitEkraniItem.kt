/*
 * Draws the fuel screen's profile card as one lazy-list item: a header row, then a thin divider,
 * then the title of the litre history section. The icon, title, subtitle, button colour and button
 * label all switch on the one ayarli flag. The only state this code writes is profilAc, set to
 * true when the button is tapped, so whatever reads that state decides what opens next.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import com.dorvano.getirmobiltakip.model.FuelProfileData
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

// Profil kartı + litre geçmişi özeti; araç ayarlı değilse kart kırmızı vurgulanır
internal class YakitEkraniItem(
    private val ayarli: Boolean, private val r: YRenkler, private val ctx: Context,
    private val prof: FuelProfileData, private val profilAc: MutableState<Boolean>,
    private val tur: MutableState<String>, private val litre: MutableState<String>,
    private val profilKaydediliyor: MutableState<Boolean>,
    private val token: String?, private val yukleniyor: MutableState<Boolean>,
) {

    /**
     * Taking the LazyItemScope as its parameter ties each call to the item block of a lazy list.
     */
    @Composable
    operator fun invoke(kapsam: LazyItemScope) {
        // The second YKart argument is r.kirmizi only when the vehicle is not set up, and null
        // otherwise; the third argument is always null.
        YKart(Modifier.fillMaxWidth(), if (!ayarli) r.kirmizi else null, null) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Every value in this row branches on ayarli. When true it shows the pump
                        // icon, the type · model subtitle and a green Düzenle button; when false
                        // it shows the warning icon, a prompt and a red Ayarla button.
                        Text(if (ayarli) "⛽" else "⚠️", fontSize = 24.sp)
                        Spacer(Modifier.width(10.dp))
                        // weight(1f) gives the text column the width left over in the row, which
                        // keeps the button at the end.
                        Column(Modifier.weight(1f)) {
                            Text(if (ayarli) "Araç ayarlı" else "Araç ayarlanmamış",
                                fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = r.metin)
                            // Joins vehicleType and vehicleModel with a middle dot, so "Scooter"
                            // and "X100" give "Scooter · X100". These profile fields are read only
                            // in the ayarli branch.
                            Text(if (ayarli) "${prof.vehicleType} · ${prof.vehicleModel}"
                                 else "Profili doldurun",
                                fontSize = 11.sp, color = r.metin2)
                        }
                        // Clip comes before background so the fill gets rounded corners, and
                        // clickable comes before padding so the whole padded box takes the tap.
                        // The tap only sets profilAc to true and never sets it back.
                        Box(Modifier.clip(RoundedCornerShape(10.dp))
                            .background(if (ayarli) r.yesil else r.kirmizi)
                            .clickable { profilAc.value = true }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                            contentAlignment = Alignment.Center) {
                            Text(if (ayarli) "Düzenle" else "Ayarla",
                                fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                                color = Color.White)
                        }
                    }

                    // Two 10 dp spacers around a 0.5 dp divider, drawn at 30% alpha of r.cizgi,
                    // separate the profile row from the history heading.
                    Spacer(Modifier.height(10.dp))
                    HorizontalDivider(thickness = 0.5.dp,
                        color = r.cizgi.copy(alpha = 0.3f))
                    Spacer(Modifier.height(10.dp))
                    // The card ends with the history title and subtitle; this class draws no
                    // purchase rows.
                    Text("📜 Litre Geçmişi", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = r.metin)
                    Text("Yapılan alımlar",
                        fontSize = 10.sp, color = r.metin2)
                }
        }

    }
}
