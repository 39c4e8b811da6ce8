/*
 * Shows a card that lets the user mute notifications for a fixed time or lift an existing mute. On
 * first composition it asks the server for the notification settings and hands the bitis state to
 * the SessizeAlYaniti callback. The card then picks the muted or unmuted layout by comparing that
 * end time with the clock. The click handlers share the same bitis and mesaj states, so whatever
 * they write redraws the card and the message under it.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bildirimleri geçici olarak sessize alma / sessizi kaldırma satırı.
 */
@Composable
fun SessizeAlSatiri() {
    val context = LocalContext.current
    val token = SessionManager.getToken(context) ?: ""
    // Holds the mute end in epoch seconds. The initial 0.0 makes the card start unmuted until a
    // reply sets a later time.
    val bitis = remember { mutableStateOf(0.0) }
    val mesaj = remember { mutableStateOf<String?>(null) }

    // Mevcut bitişi öğren (başka taraftan verilmiş sessiz varsa onu da göster).
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so the request runs once each time the card enters
        // composition and is not repeated when the token changes.
        RetrofitClient.instance.getBildirimAyar(token)
            .enqueue(SessizeAlYaniti(bitis))
    }

    // Seconds are scaled to milliseconds before the comparison, e.g. 1,700,000,000.0 becomes
    // 1,700,000,000,000 ms. The check is only redone when the card recomposes.
    val aktif = bitis.value * 1000 > System.currentTimeMillis()
    Surface(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        shape = RoundedCornerShape(12.dp),
        color = if (aktif) BAmber.copy(alpha = 0.12f) else BSlate800,
        border = BorderStroke(1.dp, if (aktif) BAmber.copy(alpha = 0.5f) else Y.r.cizgi),
    ) {
        Column(Modifier.padding(10.dp)) {
            if (aktif) {
                // Formats the end time as hours and minutes in the default locale and time zone,
                // with no date part.
                val bitisText =
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                        .format(Date((bitis.value * 1000).toLong()))
                Text(
                    "🔕 Bildirimler $bitisText'e kadar sessizde (kritik uyarılar yine gelir)",
                    color = BAmber,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Keying remember on token keeps one handler instance across recompositions for as
                // long as the token stays the same.
                val iptal =
                    remember(token) { SessizeAlTiklama(token, bitis, mesaj) }
                TextButton(onClick = iptal, contentPadding = PaddingValues(0.dp)) { Text("Sessizi kaldır") }
            } else {
                Text("🔕 Geçici sessize al", color = BSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each pair is a duration in minutes and its label. Keying on both token and
                    // dk gives each button its own handler.
                    listOf(60 to "1 saat", 180 to "3 saat", 480 to "8 saat").forEach { (dk, etiket) ->
                        val tikla = remember(token, dk) { SureliSessizeAlTiklama(dk, token, bitis, mesaj) }
                        OutlinedButton(
                            onClick = tikla,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 2.dp),
                        ) { Text(etiket, fontSize = 11.sp) }
                    }
                }
            }
            // The message is drawn under either layout, so text set by a handler stays visible
            // after the card switches state.
            mesaj.value?.let {
                Text(it, color = BRose, fontSize = 11.sp)
            }
        }
    }
}
