/*
 * Compose section for scheduling a notification: the admin enters a time and a repeat mode, and
 * these are combined with the recipient, title, message and tab passed in by the caller. The time,
 * repeat mode, schedule list and result message live in remembered state. The list and the result
 * message are handed to one shared handler, so network callbacks can refresh the list and report
 * outcomes. The list loads once on first composition. Saving, toggling and deleting each run as
 * asynchronous calls that report back through that same handler.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.model.ZamanliBildirim
import com.dorvano.getirmobiltakip.model.ZamanliRequest
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y

// Scheduling section: lets an admin pick a time and a repeat mode for the
// recipient, title and message chosen above, sends the schedule, and lists
// the schedules already made.
@Composable
fun ZamanliBolumu(
        hedef: String,
        secilenler: List<String>,
        baslik: String,
        mesaj: String,
        sekme: String
) {
    val ctx = LocalContext.current
    // Read again on every recomposition; a missing token becomes an empty string rather than
    // stopping the calls.
    val token = SessionManager.getToken(ctx) ?: ""
    // Kept as a MutableState object rather than delegated, so the same holder can be passed to
    // ZamanliKaydetYaniti.
    val saat = remember { mutableStateOf("08:00") }
    var tekrar by remember { mutableStateOf("gunluk") }
    val zamanlananlar = remember { mutableStateOf<List<ZamanliBildirim>>(emptyList()) }
    // Pairs the message text with a flag that picks its colour; null hides the message line.
    val sonuc = remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    // Shared handler for responses that carry the current schedule list
    val cevap = remember { ZamanliYanitIsleyici(zamanlananlar, sonuc) }

    // The loader gets the shared handler and sonuc, so a refreshed list and any error go to the
    // same state the save and row actions use.
    fun yukle() {
        AdminBildirimKutusuKt.loadZamanli(token, cevap, sonuc)
    }

    // Keyed on Unit, so it runs once when the section enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) { yukle() }
    // Example: hedef "secili" with an empty selection gives false even when title and message are
    // filled; hedef "herkes" with an empty selection gives true once both texts are non-blank.
    val hazir = baslik.isNotBlank() && mesaj.isNotBlank() && (hedef != "secili" || secilenler.isNotEmpty())

    Text("⏰ ZAMANLA", color = BSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
    Text(
            "Yukarıdaki alıcı, başlık ve mesaj belirlediğin saatte (Türkiye saati) gider.",
            color = BSlate400,
            fontSize = 11.sp
    )

    Row(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
                value = saat.value,
                onValueChange = { saat.value = it.take(5) },
                modifier = Modifier.weight(1f),
                label = { Text("Saat") },
                singleLine = true
        )
        // Positional arguments are selected, onClick and label; "gunluk" and "bir_kez" go into the
        // request unchanged.
        FilterChip(tekrar == "gunluk", { tekrar = "gunluk" }, { Text("Her gün") })
        FilterChip(tekrar == "bir_kez", { tekrar = "bir_kez" }, { Text("Bir kez") })
    }

    // The body is built when clicked, from the current inputs; trimming cannot leave title or
    // message empty because hazir already required them non-blank.
    Button(
            onClick = {
                val body = ZamanliRequest(
                    hedef,
                    secilenler,
                    baslik.trim(),
                    mesaj.trim(),
                    sekme,
                    saat.value.trim(),
                    tekrar
                )
                RetrofitClient.instance.postZamanli(token, body)
                        .enqueue(ZamanliKaydetYaniti(cevap, saat, sonuc))
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            enabled = hazir
    ) {
        // When disabled only because no recipient is selected, this text still asks for a title
        // and message.
        Text(
                if (hazir) "Zamanla" else "Önce başlık ve mesaj yazın",
                fontWeight = FontWeight.Bold
        )
    }

    // Destructures the pair; the flag alone decides between the two colours.
    sonuc.value?.let { (mesajMetni, ok) ->
        Text(mesajMetni, color = if (ok) BRose else BEmerald, fontSize = 12.sp,
                fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
    }

    // Zamanlanmış ayarlar
    if (zamanlananlar.value.isNotEmpty()) {
        Text("ZAMANLANMIŞ GÖNDERİMLER", color = BSlate400, fontSize = 11.sp,
                fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
        zamanlananlar.value.forEach { z ->
            Surface(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
                    shape = RoundedCornerShape(10.dp),
                    color = BSlate800
            ) {
                Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(z.baslik ?: "",
                                color = if (z.aktif) Y.r.metin else BSlate400,
                                fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        // Example: saat "09:30", tekrar "gunluk", hedef "secili", three kisiler,
                        // inactive gives "09:30 · her gün · 3 kurye · kapalı". Any other tekrar
                        // shows "bir kez"; null kisiler counts as 0.
                        Text(
                                "${z.saat} · " + (if (z.tekrar == "gunluk") "her gün" else "bir kez") +
                                        " · " + when (z.hedef) {
                                    "herkes" -> "herkes"; "kuryeler" -> "kuryeler"; "yoneticiler" -> "yöneticiler"
                                    else -> "${z.kisiler?.size ?: 0} kurye"
                                } + (if (!z.aktif) " · kapalı" else ""),
                                color = BSlate400,
                                fontSize = 10.sp
                        )
                    }
                    // The switch position comes only from z.aktif, so it moves only after the
                    // handler updates the list.
                    Switch(z.aktif, ZamanliAktifDegistir(token, z, cevap))
                    // Delete uses the same token and handler, so the list can refresh after
                    // removal.
                    TextButton(ZamanliSil(token, z, cevap)) {
                        Icon(Icons.Default.Delete, contentDescription = null, tint = BRose)
                    }
                }
            }
        }
    }
}
