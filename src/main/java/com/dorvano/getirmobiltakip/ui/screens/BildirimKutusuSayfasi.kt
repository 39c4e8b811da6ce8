/*
 * Shows the notification inbox. One load runs through yukle with read-marking requested, and its
 * callbacks fill the remembered response, error text and loading flag. Everything else is derived
 * from the response on each recomposition: the list narrowed by the selected chip (all, critical
 * priority or a single type), the type chips, and the labels. Tapping an event that carries a
 * sekme value passes that value to onSekme, and onOkunduDegisti is handed on to yukle for the
 * read-marking step.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
import com.dorvano.getirmobiltakip.model.BildirimKutusuResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.Y.r as R

@Composable
fun BildirimKutusuSayfasi(onSekme: (String) -> Unit, onOkunduDegisti: () -> Unit) {
    val context = LocalContext.current
    // With no session the token is an empty string, so the load still runs.
    val token = SessionManager.getToken(context) ?: ""
    // Stays null until the first successful reply. A later failure never clears it, so the last
    // list stays visible under the error text.
    var yanit by remember { mutableStateOf<BildirimKutusuResponse?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // "kritik" filters by priority, not by type, so a type keyed "kritik" can never be selected on
    // its own.
    var filtre by remember { mutableStateOf("") } // "", "kritik", veya tur
    // Starts true so the spinner shows before the first load finishes.
    var yukleniyor by remember { mutableStateOf(true) }

    // Acilista yukle
    LaunchedEffect(Unit) { yukle(token, { yukleniyor = it }, { yanit = it }, { hata = it }, onOkunduDegisti, true) }

    // A null response or null collections fall back to empty, so before the first reply there are
    // no type chips and the list is empty.
    val olaylar = yanit?.olaylar ?: emptyList()
    val turler = yanit?.turler ?: emptyMap()
    // Matching is exact. With filtre "kritik", only events whose oncelik equals "kritik" remain.
    // With filtre "paket", only events whose tur equals "paket" remain.
    val liste = when (filtre) {
        "" -> olaylar
        "kritik" -> olaylar.filter { it.oncelik == "kritik" }
        else -> olaylar.filter { it.tur == filtre }
    }

    Column {
        // Sessiz-saat satiri + filtreler
        SessizeAlSatiri()
        // Filtre cipleri (yataya kaydirilir)
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // Choosing a chip only changes filtre and re-filters the loaded events locally, with
            // no new request.
            FilterChip(selected = filtre == "", onClick = { filtre = "" }, label = { Text("Tümü", fontSize = 12.sp) })
            FilterChip(selected = filtre == "kritik", onClick = { filtre = "kritik" }, label = { Text("🔴 Kritik", fontSize = 12.sp) })
            // Chips come only from types present in the loaded events, with blanks dropped and
            // duplicates merged; labels fall back to the raw key when turler has no name for it.
            olaylar.map { it.tur.orEmpty() }.distinct().filter { it.isNotEmpty() }.forEach { tur ->
                FilterChip(selected = filtre == tur, onClick = { filtre = tur }, label = {
                    Text(turler[tur] ?: tur, fontSize = 12.sp, maxLines = 1)
                })
            }
        }

        hata?.let { Text("⚠️ $it", color = BRose, fontSize = 12.sp, modifier = Modifier.padding(vertical = 6.dp)) }

        // Here only yukle's callbacks set yukleniyor, and only to false, so the spinner shows
        // until the first reply and never again. The empty text is suppressed while an error is
        // shown, so a failed first load shows only the warning.
        if (yukleniyor) { CircularProgressIndicator(color = R.mor, modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally)) }
        else if (liste.isEmpty() && hata == null) Text("Henüz bildirim yok.", color = BSlate400, fontSize = 13.sp, modifier = Modifier.padding(16.dp))

        // Runs even while loading, so any previously loaded list stays visible under the spinner.
        liste.forEach { o ->
            val renk = if (o.oncelik == "kritik") BRose else R.mor
            // New events get a tint of their priority colour at 0.16 alpha and a border at 0.6
            // alpha. Read events use the neutral surface and line colours. The card is clickable
            // only when sekme is non-empty.
            Surface(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp)
                .clickable(enabled = !o.sekme.isNullOrEmpty()) { onSekme(o.sekme.orEmpty()) },
                shape = RoundedCornerShape(12.dp),
                color = if (o.yeni) renk.copy(alpha = 0.16f) else BSlate800,
                border = BorderStroke(1.dp, if (o.yeni) renk.copy(alpha = 0.6f) else R.cizgi)) {
                Column(modifier = Modifier.padding(10.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top) {
                        // Unread events get a dot prefix. A null title leaves just the dot, or an
                        // empty line for a read event.
                        Text((if (o.yeni) "● " else "") + (o.baslik ?: ""), color = R.metin, fontSize = 13.sp,
                            fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        Text(o.zaman.orEmpty(), color = BSlate400, fontSize = 10.sp, modifier = Modifier.padding(start = 6.dp))
                    }
                    if (!o.mesaj.isNullOrBlank()) Text(o.mesaj ?: "", color = R.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 3.dp))
                    // The footer uses the display name from turler when one exists, otherwise the
                    // raw type key. The tap hint is added under the same non-empty sekme condition
                    // that enables the click.
                    Text((turler[o.tur] ?: o.tur.orEmpty()) + (if (!o.sekme.isNullOrEmpty()) " · dokun: ilgili ekran" else ""),
                        color = BSlate400, fontSize = 10.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}
