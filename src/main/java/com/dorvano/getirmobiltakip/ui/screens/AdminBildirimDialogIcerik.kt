/*
 * Renders the admin notification dialog body as a composable that switches between an inbox page,
 * a send page and a settings page through the shared sayfa state. The caller owns all form state
 * and passes it in as MutableState holders, so every edit here writes back to the caller and
 * recomposition redraws this content. On the send page, changing the target, the selected
 * couriers, the template, the title or the message sets onayBekliyor back to false, which clears
 * any pending confirmation for content that has since changed. The save and send buttons pass the
 * same holders to onayIstegi and gonderIstegi. The page ends with the scheduling section and up to
 * four recent sends taken from the summary.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.BildirimKurye
import com.dorvano.getirmobiltakip.model.BildirimOzetResponse
import com.dorvano.getirmobiltakip.ui.yonetici.Y

/**
 * Keeps no state of its own: each field is either a callback, a list fixed at construction, or a
 * MutableState shared with the caller. gonderilebilir and alicilar are plain values, so the caller
 * must build a new instance to change the send button's enablement or its recipient count.
 */
internal class AdminBildirimDialogIcerik(
    private val onSekme: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onOkunduDegisti: () -> Unit,
    private val hedefler: List<Pair<String, String>>,
    private val kuryeler: List<BildirimKurye>,
    private val sekmeler: List<Pair<String, String>>,
    private val sayfa: MutableState<String>,
    private val ozet: MutableState<BildirimOzetResponse?>,
    private val hedef: MutableState<String>,
    private val onayBekliyor: MutableState<Boolean>,
    private val secilenler: MutableState<Set<String>>,
    private val baslik: MutableState<String>,
    private val mesaj: MutableState<String>,
    private val sekme: MutableState<String>,
    private val sonuc: MutableState<Pair<String, Boolean>?>,
    private val context: Context,
    private val gonderilebilir: Boolean,
    private val gonderiliyor: MutableState<Boolean>,
    private val alicilar: Int
) {
    /**
     * As an operator invoke, an instance can be called like a function, icerik(), from inside
     * another composable.
     */
    @Composable
    operator fun invoke() {
        // Modifiers apply in order here: verticalScroll comes first, so the 16 dp padding sits
        // inside the scrolled area and scrolls with the content.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
                // Üst başlık
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                Text(text = "🔔 Bildirimler", color = Y.r.mor, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                // Closing only calls onDismiss, and the dialog's visibility is left to the caller.
                TextButton(onClick = onDismiss) { Text("Kapat") }
            }

                // ── Sayfa sekmeleri: Bildirim Kutusu | Gönder | Bildirim Ayarları ──────────
            Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
            // These ids are the only values the three page checks below compare against. If sayfa
            // holds any other string, only the header and the chips are drawn.
            val sayfalar = listOf(
                        "kutu" to "📥 Kutu",
                        "gonder" to "📤 Gönder",
                        "ayar" to "⚙️ Ayarlar"
                    )
                    for ((pid, etiket) in sayfalar) {
                val secili = sayfa.value == pid
                        // weight(1f) on each chip splits the row into three equal widths. Tapping
                        // a chip only writes its id into sayfa.
                        FilterChip(
                            selected = secili,
                            onClick = { sayfa.value = pid },
                            label = { Text(etiket) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

            if (sayfa.value == "kutu") {
                    // onSekme is wrapped so that choosing an inbox entry first reports its tab and
                    // then dismisses the dialog.
                    BildirimKutusuSayfasi(onSekme = { onSekme(it); onDismiss() }, onOkunduDegisti = onOkunduDegisti)
                }

            if (sayfa.value == "ayar") {
                    BildirimAyarSayfasi()
                }

            if (sayfa.value == "gonder") {
                // Cihaz uyarısı
            if (ozet.value != null && !ozet.value!!.hazir) {
                        // Appears only when the summary has loaded and reports hazir as false. The
                        // text is neden, and a null reason shows as an empty string.
                        Surface(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                            shape = RoundedCornerShape(10.dp), color = kmRose.copy(alpha = 0.12f),
                            border = BorderStroke(1.dp, kmRose.copy(alpha = 0.4f))
                        ) { Text(ozet.value?.neden ?: "", color = kmRose, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(12.dp)) }
                    }

                // ── Kime? (hedef) ───────────────────────────────────────
                    Text("KİME", color = kmSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp))
                // Picking a different target clears the pending confirmation, because the
                // recipients have changed.
                FlowChips(secenekler = hedefler, secili = hedef.value, onSec = { v: String -> hedef.value = v; onayBekliyor.value = false })
                // Only the "secili" target shows the per-courier checklist. Every other target
                // shows a count line instead.
                if (hedef.value == "secili") {
                Surface(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            shape = RoundedCornerShape(12.dp), color = kmSlate800
                        ) {
                            Column(modifier = Modifier.padding(8.dp)) {
                            // An empty courier list gets a fixed notice in place of an empty box.
                            if (kuryeler.size == 0) {
                            Text("Telefon numarası kayıtlı kurye yok.", color = Y.r.metin2, fontSize = 12.sp, modifier = Modifier.padding(8.dp))
                                } else {
                                kuryeler.forEach { k ->
                            val cihaz = k.cihaz > 0
                            // The selection is read once per courier row at composition time, and
                            // secilmis is then captured by the click lambda below.
                            val secSets = secilenler.value
                                    val secilmis = secSets.contains(k.ad)
                                    // The row is clickable only when the courier has at least one
                                    // device. The click copies the current set into a new HashSet,
                                    // toggles k.ad, and assigns the copy, so the state holder
                                    // receives a new value. Selection is keyed by name, so two
                                    // couriers with the same ad toggle together.
                                    Row(
                                            modifier = Modifier.fillMaxWidth().clickable(enabled = cihaz) { val s = HashSet<String>(secilenler.value); if (secilmis) s.remove(k.ad) else s.add(k.ad); secilenler.value = s; onayBekliyor.value = false }.padding(vertical = 5.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                        // Fill colour: mor when selected, cizgi for a courier with
                                        // a device, and cizgi at half alpha for one without.
                                        Box(
                                                modifier = Modifier.size(18.dp).background(
                                                        if (secilmis) Y.r.mor else if (cihaz) Y.r.cizgi else Y.r.cizgi.copy(
                                                            alpha = 0.5f
                                                        ), RoundedCornerShape(5.dp)
                                                    ).border(1.dp, if (cihaz) Y.r.cizgi else Y.r.cizgi, RoundedCornerShape(5.dp)),
                                                contentAlignment = Alignment.Center
                                            ) { if (secilmis) Text("✓", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold) }
                                        // A courier with no device gets the " (telefon yok)"
                                        // suffix and the dimmer metin2 colour.
                                        Text(
                                                text = " " + k.ad + (if (!cihaz) " (telefon yok)" else ""),
                                                color = if (cihaz) Y.r.metin else Y.r.metin2, fontSize = 12.sp
                                            )
                                        }
                                }
                            }
                        }
                    }
                } else {
                if (ozet.value != null) {
                    // Example: couriers with cihaz 2, 0 and 1 give kuryeSayisi 2. With
                    // yonetici_cihaz 3 and any target besides "kuryeler" or "yoneticiler", the
                    // line reads "2 kurye + 3 yönetici telefonu kayıtlı".
                    val kuryeSayisi = kuryeler.count { k -> k.cihaz > 0 }
                    // A null yonetici_cihaz counts as 0.
                    val yonSayisi = ozet.value?.yonetici_cihaz ?: 0
                    val bilgi = when (hedef.value) {
                                    "kuryeler" -> "$kuryeSayisi kuryenin telefonu kayıtlı"
                                    "yoneticiler" -> "$yonSayisi yönetici telefonu kayıtlı"
                                    else -> "$kuryeSayisi kurye + $yonSayisi yönetici telefonu kayıtlı"
                                }
                        Text(bilgi, color = kmSlate400, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp))
                    }
                }

                // ── Bildirim içeriği ────────────────────────────────────
                    SablonSatiri { b: String, m: String -> baslik.value = b; mesaj.value = m; onayBekliyor.value = false }
                // Editing the title clears the pending confirmation, like the target and template
                // changes do.
                OutlinedTextField(
                    value = baslik.value,
                    onValueChange = { baslik.value = it; onayBekliyor.value = false },
                    label = { Text("Başlık") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                )
                OutlinedTextField(
                    value = mesaj.value,
                    onValueChange = { mesaj.value = it; onayBekliyor.value = false },
                    label = { Text("Mesaj") },
                    maxLines = 6, minLines = 3,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 0.dp)
                )

                // Dokununca
                    Text("DOKUNUNCA", color = kmSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 10.dp, bottom = 4.dp))
                // Unlike the other inputs, changing the tap-target tab leaves onayBekliyor
                // unchanged.
                FlowChips(secenekler = sekmeler, secili = sekme.value, onSec = { v: String -> sekme.value = v })

                // Sonuç
            if (sonuc.value != null) {
                    // The second part of sonuc is an error flag: true draws the first part in
                    // rose, false draws it in emerald.
                    val hata = sonuc.value!!.second
                Text(sonuc.value!!.first, color = if (hata) kmRose else kmEmerald, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 10.dp))
                }

                // Aksiyon butonları
            Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top
                ) {
                // Save is enabled only when the title and message are both non-blank, no send is
                // in progress, and the summary is not loaded with hazir false. A summary that is
                // still null does not disable it.
                OutlinedButton(
                        onClick = { onayIstegi(context, gonderiliyor, onayBekliyor, sonuc, baslik, mesaj, sekme, ozet) }, modifier = Modifier.weight(1f),
                        enabled = !(baslik.value.isBlank() || mesaj.value.isBlank() || gonderiliyor.value || (ozet.value != null && !ozet.value!!.hazir))
                    ) { Text("💾 Kaydet") }
                // While a confirmation is pending, the send button turns rose.
                val renk = if (onayBekliyor.value) kmRose else Y.r.mor
                // Enablement comes entirely from gonderilebilir, which the caller computes.
                // gonderIstegi receives onayBekliyor and the selection, together with the same
                // form states that save uses.
                Button(
                        onClick = { gonderIstegi(onayBekliyor, hedef, secilenler, context, gonderiliyor, sonuc, baslik, mesaj, sekme, ozet) }, enabled = gonderilebilir,
                        colors = ButtonDefaults.buttonColors(containerColor = renk),
                        modifier = Modifier.weight(1f)
                    ) {
                        // The button label comes from kayitDugmeIcerik, which reads the recipient
                        // count, the sending flag, the confirmation flag and the target.
                        kayitDugmeIcerik(alicilar = alicilar, gonderiliyor = gonderiliyor, onayBekliyor = onayBekliyor, hedef = hedef)
                    }
                }

                // ── Zamanlı bildirim (gelecekte planla) ──────────────────────
                    ZamanliBolumu(hedef.value, secilenler.value.toList(), baslik.value, mesaj.value, sekme.value)

                // ── Son gönderilenler ──────────────────
                val gecmis = if (ozet.value != null) ozet.value!!.gecmis else null
                    // At most the first four history entries are shown. A null summary or a null
                    // history becomes an empty list, which hides the whole section.
                    val son = (gecmis ?: emptyList()).take(4)
            if (son.isNotEmpty()) {
                    Text("SON GÖNDERİLENLER", color = kmSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
            for (g in son) {
                    Surface(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
                            shape = RoundedCornerShape(10.dp), color = kmSlate800
                        ) {
                            Row(
                                    modifier = Modifier.padding(10.dp).clip(RoundedCornerShape(10.dp)),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                Column(modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                                    // A null title shows as "(?)" and an empty title as
                                    // "(başlıksız)".
                                    Text(g.baslik?.ifEmpty { "(başlıksız)" } ?: "(?)", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = true)
                                    // A null message shows as an empty string.
                                    Text(g.mesaj.orEmpty(), color = kmSlate400, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = true)
                                // The meta line is sender · target label · time. Any target value
                                // other than the three named ones, including null, is labelled
                                // "herkes".
                                Text(g.gonderen.orEmpty() + " · " + (if (g.hedef == "secili") "seçili" else if (g.hedef == "kuryeler") "tüm kuryeler" else if (g.hedef == "yoneticiler") "tüm yöneticiler" else "herkes") + " · " + g.zaman.orEmpty(), color = Y.r.metin2, fontSize = 10.sp, modifier = Modifier.padding(top = 2.dp))
                                // The total is reached (basarili) plus pending (basarisiz). For
                                // example, erisilen 7 and kalan 3 shows "7/10" and "3 bekleyen" in amber. When kalan is 0
                                // the line turns green.
                                val erisilen = g.basarili ?: 0
                                val kalan = g.basarisiz ?: 0
                                // Null counts are treated as 0, so an entry with neither count
                                // shows "0/0" and 0 pending, in green.
                                val toplamT = erisilen + kalan
                                Text("🚶 " + erisilen + "/" + toplamT + "   ⌛ " + kalan + " bekleyen", color = if (kalan > 0) Color(0xFFFBBF24) else kmEmerald, fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
