/*
 * Shows a bulk stock-pull dialog that moves through three stages held in remembered state:
 * choosing a pull type, reviewing a per-vehicle plan with checkboxes, and reading the result. The
 * stage shown is picked from sonuc first, then onizleme, and otherwise falls back to type
 * selection. The state holders are passed to onizle and TopluCekBaslat, which receive the scope,
 * token and selection so they can update the same values the dialog reads. While calisiyor is
 * true, the dialog cannot be dismissed and its buttons are disabled.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvano.getirmobiltakip.model.SessionManager

import kotlinx.coroutines.launch

@Composable
fun TopluCekDialog(onKapat: () -> Unit, onBitti: () -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The token is read once, when the dialog first composes, and is not re-read on recomposition.
    val token = remember { SessionManager.getToken(context) ?: "" }
    // nil = tur secimi
    val tur = remember { mutableStateOf<String?>(null) }
    val onizleme = remember { mutableStateOf<TopluYanit?>(null) }
    // Holds the plaka values of the ticked vehicles. Because it is a Set, ticking an already
    // present plate leaves it unchanged.
    val secili = remember { mutableStateOf<Set<String>>(emptySet()) }
    val sonuc = remember { mutableStateOf<TopluYanit?>(null) }
    // Drives four things at once: it blocks outside dismissal, disables the back and confirm
    // buttons, and shows the progress bar.
    val calisiyor = remember { mutableStateOf(false) }
    val hata = remember { mutableStateOf<String?>(null) }

    // Binds every state holder once, so each type card only needs to pass its type code.
    fun onizle(t: String) = onizle(scope, tur, calisiyor, hata, token, onizleme, secili, t)
    // An outside tap while work runs is ignored. Once a result exists, onBitti runs before onKapat
    // so the caller hears of the finished pull.
    AlertDialog(
        onDismissRequest = { if (!calisiyor.value) { if (sonuc.value != null) onBitti(); onKapat() } },
        title = { Text(when {
            // The result title wins over the preview title, so a finished run never shows the
            // plan's baslik.
            sonuc.value != null -> if (sonuc.value!!.success) "✅ Toplu çekme bitti" else "⚠️ Toplu çekme"
            onizleme.value != null -> onizleme.value!!.baslik ?: "Toplu çekme"
            else -> "Toplu çekme"
        }) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Errors appear above whichever stage is showing, without replacing it.
                hata.value?.let { Text(it, color = r.kirmizi, fontSize = 13.sp) }
                val s = sonuc.value
                val p = onizleme.value
                if (s != null) {
                    Text(s.ozet ?: s.message ?: "", fontWeight = FontWeight.Bold)
                    for (a in (s.araclar ?: emptyList())) {
                        // Full success shows ✅, a partial (kismi) outcome shows ⚠️, and anything
                        // else shows ❌. For example, success false with kismi true gives ⚠️.
                        val simge = if (a.success) "✅" else if (a.kismi) "⚠️" else "❌"
                        // Blank or null courier names fall back to the plate.
                        val ad = a.kurye?.takeIf { it.isNotBlank() } ?: a.plaka
                        Text("$simge $ad · ${a.ozet}", fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
                    }
                } else if (p != null) {
                    val plan = p.plan ?: emptyList()
                    // With an empty plan only the summary text shows, and the confirm button is
                    // also hidden.
                    if (plan.isEmpty()) Text(p.ozet ?: "Çekilecek stok yok.", color = r.metin2)
                    else Text("İşareti kaldırdığın araç atlanır. SKT'li üründe en eski parti önce taşınır.", color = r.metin2, fontSize = 12.sp)
                    for (a in plan) {
                        val plaka = a.plaka ?: ""
                        // Tapping anywhere on the row toggles the plate the same way the checkbox
                        // does: it is removed if present and added otherwise.
                        Row(Modifier.fillMaxWidth().clickable { secili.value = if (plaka in secili.value) secili.value - plaka else secili.value + plaka }.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
                            Checkbox(checked = plaka in secili.value, onCheckedChange = { secili.value = if (it) secili.value + plaka else secili.value - plaka })
                            Column(Modifier.weight(1f).padding(top = 10.dp)) {
                                Text("${a.kurye?.takeIf { it.isNotBlank() } ?: "Boş araç"} · $plaka · ${a.adet} adet", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                for (k in (a.kalemler ?: emptyList())) Text("  ${k.adet} × ${k.ad} → ${k.hedef}", color = r.metin2, fontSize = 12.sp)
                            }
                        }
                    }
                } else {
                    Text("Ne yapılsın?", color = r.metin2, fontSize = 13.sp)
                    // The type code "adet" is sent to the preview, while the second card sends
                    // "sadece".
                    YKart(Modifier.fillMaxWidth().padding(top = 8.dp), onClick = { onizle("adet") }) {
                        Text("📤  Toplu stok topla  (indirimli + indirimsiz, iki planlı kontrol)", fontWeight = FontWeight.Bold)
                        Text("Önce detayı gör → gerekirse zorla uygula. Tanca + kampanya havuzu + gideceklere alınanlar.", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
                    }
                    YKart(Modifier.fillMaxWidth().padding(top = 8.dp), onClick = { onizle("sadece") }) {
                        Text("📤  Sadece indirimliyi topla  (Rotalar sekmesi önceliği uygulanır)", fontWeight = FontWeight.Bold)
                        Text("İndirimsiz tanca şimdilik müşteri için açık kalır.", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
                    }
                }
                // Shown under every stage while a call runs.
                if (calisiyor.value) LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 10.dp), color = r.mor)
            }
        },
        confirmButton = {
            val p = onizleme.value
            when {
                // After a result, Tamam is the only confirm action and reports completion before
                // closing.
                sonuc.value != null -> TextButton(onClick = { onBitti(); onKapat() }) { Text("Tamam") }
                // Appears only for a non-empty plan and needs at least one ticked vehicle. The
                // label counts selections, so three ticked plates read "✅ 3 araçtan topla".
                // TopluCekBaslat is called on each composition to build the click handler.
                p != null && (p.plan ?: emptyList()).isNotEmpty() -> Button(
                    onClick = TopluCekBaslat(scope, calisiyor, token, tur, secili, sonuc, hata),
                    enabled = !calisiyor.value && secili.value.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(containerColor = r.mor)
                ) { Text(if (secili.value.size == 1) "✅ 1 araçtan topla" else "✅ ${secili.value.size} araçtan topla") }
            }
        },
        dismissButton = {
            if (sonuc.value == null) TextButton(onClick = {
                if (onizleme.value != null) { onizleme.value = null; tur.value = null }   // tur secimine don
                else onKapat()
            }, enabled = !calisiyor.value) { Text(if (onizleme.value != null) "Geri" else "İptal") }
        },
    )
}
