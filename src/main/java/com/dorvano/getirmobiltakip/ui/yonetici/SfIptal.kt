/*
 * Shows a dialog that loads a cancellation-request draft for one order, lets the user edit its
 * fields and submits it. A LaunchedEffect keyed on orderId fetches the draft through yIstek and
 * copies each field into its own mutable state. Until the draft arrives, the body shows only a
 * loading or error message. The local gonder function handles two modes: a dry run ("Önizle") that
 * may return a Base64 screenshot, and a real submission reached only through a second confirmation
 * dialog. The calisiyor flag disables inputs, buttons and dismissal while a request is in flight.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.launch

@Composable
fun SfIptalDiyalog(orderId: String, onKapat: () -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    // Remembered once, so the token is read a single time per dialog; a missing session token
    // becomes an empty string rather than null.
    val token = remember { SessionManager.getToken(context) ?: "" }
    val scope = rememberCoroutineScope()

    // Editable form state
    val taslak = remember { mutableStateOf<SfIptalTaslak?>(null) }
    // Load error text; when set and no draft exists, it replaces the whole form in red.
    val yuklemeHata = remember { mutableStateOf<String?>(null) }
    val sebep = remember { mutableStateOf("") }
    val musteri = remember { mutableStateOf("") }
    val basHarf = remember { mutableStateOf("") }
    val kurye = remember { mutableStateOf("") }
    val aciklama = remember { mutableStateOf("") }
    // True while a submission runs; every input, button and the outer dismiss check it.
    val calisiyor = remember { mutableStateOf(false) }
    val onayGoster = remember { mutableStateOf(false) }
    val sebepMenu = remember { mutableStateOf(false) }
    // result
    val ekranResmi = remember { mutableStateOf<Bitmap?>(null) }
    // Status line; its leading emoji (❌, ✅ or ⏳) picks the colour at the status text below.
    val gonderSonuc = remember { mutableStateOf<String?>(null) }
    // Earlier requests for this order; a non-empty list adds a warning to the confirmation text
    // and sends tekrar = true.
    val daOnceki = remember { mutableStateOf<List<SfIptalOnceki>>(emptyList()) }

    // Runs again if orderId changes, overwriting the field states only on success.
    LaunchedEffect(orderId) {
        val (t, err) = yIstek { RetrofitClient.instance.getSfIptalTaslak(token, orderId) }
        // A draft counts only if it is non-null and flagged success. Otherwise the error falls
        // back in order: transport error text, then the server message, then "Alınamadı".
        if (t != null && t.success) {
            taslak.value = t; sebep.value = t.sebep ?: ""; musteri.value = t.musteri ?: ""
            basHarf.value = t.bas_harf ?: ""; kurye.value = t.kurye ?: ""
            aciklama.value = t.aciklama ?: ""; daOnceki.value = t.onceki ?: emptyList()
        } else yuklemeHata.value = err ?: t?.message ?: "Alınamadı"
    }

    // kuru marks a dry run. The status and old screenshot are reset before launching, so a stale
    // preview never sits next to a new result.
    fun gonder(kuru: Boolean, tekrar: Boolean = false) {
        calisiyor.value = true; gonderSonuc.value = if (kuru) "⏳ Form Salesforce'ta dolduruluyor (gönderilmeyecek)…" else "⏳ Talep açılıyor, 20–40 sn sürebilir…"; ekranResmi.value = null
        scope.launch {
            // Every text field except sebep is trimmed. Both flags are sent as booleans in the
            // same map.
            val govde = mapOf("order_id" to orderId, "sebep" to sebep.value, "musteri" to musteri.value.trim(), "kurye" to kurye.value.trim(), "bas_harf" to basHarf.value.trim(), "aciklama" to aciklama.value.trim(), "kuru" to kuru, "tekrar" to tekrar)
            val (s, h) = yIstek { sfIptalGonderIstek(token, govde) }
            // Cleared before the result check so the controls re-enable on both success and
            // failure.
            calisiyor.value = false
            if (s != null && s.success) {
                gonderSonuc.value = "✅ ${s.message ?: "Tamam"}"
                // Only dry runs show a screenshot. Decode errors are swallowed, leaving no image,
                // and BitmapFactory returns null for bytes that are not an image.
                if (kuru) s.ekran?.takeIf { it.isNotBlank() }?.let { try { val b = Base64.decode(s.ekran, Base64.DEFAULT); ekranResmi.value = BitmapFactory.decodeByteArray(b, 0, b.size) } catch (_: Throwable) {} }
                // After a real submission the history is replaced by one "şimdi" entry. A second
                // submission in the same dialog then shows the warning and sends tekrar = true.
                if (!kuru) { daOnceki.value = listOf(SfIptalOnceki("şimdi", s.case_no, sebep.value)); Toast.makeText(context, gonderSonuc.value, Toast.LENGTH_LONG).show() }
            } else gonderSonuc.value = "❌ ${s?.message ?: h ?: "Gönderilemedi"}"
        }
    }

    // Tapping outside or pressing back closes the dialog only when no request is running.
    AlertDialog(
        onDismissRequest = { if (!calisiyor.value) onKapat() },
        title = { Text("SF İptal Talebi") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val t = taslak.value
                // Leaves the Column early, so none of the form is composed until the draft exists.
                if (t == null) { Text(yuklemeHata.value ?: "Yükleniyor…", color = if (yuklemeHata.value != null) r.kirmizi else r.metin2); return@Column }
                Text("Müşteri Hizmetleri · Sipariş İptal Talepleri", color = r.metin2, fontSize = 12.sp)
                // Shows only the last six characters of orderId, e.g. "…a1b2c3". The time suffix
                // is added only when it is non-blank.
                Text("Sipariş …${orderId.takeLast(6)}" + (t.saat?.takeIf { it.isNotBlank() }?.let { " · ${it}" } ?: ""), color = r.metin2, fontSize = 12.sp)
                // Each earlier request shows "#case_no", or "(sonuç belirsiz)" when the case
                // number is null or blank.
                daOnceki.value.forEach { o -> Text("⚠️ Daha önce talep açılmış: ${o.zaman} ${o.case_no?.takeIf { it.isNotBlank() }?.let { "#${o.case_no}" } ?: "(sonuç belirsiz)"} · ${o.sebep}", color = r.turuncu, fontSize = 12.5.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 4.dp)) }
                Box(Modifier.padding(top = 8.dp)) {
                    OutlinedButton(onClick = { sebepMenu.value = true }, enabled = !calisiyor.value) { Text(sebep.value) }
                    // The menu holds a single item, the draft's own reason, so choosing it only
                    // restores that value.
                    DropdownMenu(expanded = sebepMenu.value, onDismissRequest = { sebepMenu.value = false }) { DropdownMenuItem(text = { Text(t.sebep ?: "") }, onClick = { sebep.value = t.sebep ?: ""; sebepMenu.value = false }) }
                }
                OutlinedTextField(value = musteri.value, onValueChange = { musteri.value = it }, label = { Text("Müşteri") }, enabled = !calisiyor.value, singleLine = true, modifier = Modifier.fillMaxWidth().padding(top = 4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    OutlinedTextField(value = basHarf.value, onValueChange = { basHarf.value = it }, label = { Text("Baş harf") }, enabled = !calisiyor.value, singleLine = true, modifier = Modifier.weight(0.4f))
                    OutlinedTextField(value = kurye.value, onValueChange = { kurye.value = it }, label = { Text("Kurye") }, enabled = !calisiyor.value, singleLine = true, modifier = Modifier.weight(0.6f))
                }
                OutlinedTextField(value = aciklama.value, onValueChange = { aciklama.value = it }, label = { Text("Açıklama") }, enabled = !calisiyor.value, textStyle = LocalTextStyle.current.copy(fontSize = 13.sp), modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).padding(top = 4.dp))
                // The colour comes from the status prefix: ❌ is red, ✅ is green and anything else,
                // such as ⏳, is the secondary colour.
                gonderSonuc.value?.let { Text(it, color = if (it.startsWith("❌")) r.kirmizi else if (it.startsWith("✅")) r.yesil else r.metin2, fontWeight = FontWeight.Bold, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp)) }
                ekranResmi.value?.let { Image(bitmap = it.asImageBitmap(), contentDescription = "Doldurulan form", modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) }
                // The preview skips both the confirmation step and the required-field check that
                // gate "Onayla".
                TextButton(onClick = { gonder(true) }, enabled = !calisiyor.value) { Text("Önizle", color = r.metin2) }
            }
        },
        confirmButton = { Button(onClick = { onayGoster.value = true }, enabled = !calisiyor.value && taslak.value != null && musteri.value.isNotBlank() && kurye.value.isNotBlank() && basHarf.value.isNotBlank() && aciklama.value.isNotBlank()) { Text("Onayla") } },
        dismissButton = { TextButton(onClick = onKapat, enabled = !calisiyor.value) { Text("Vazgeç") } },
    )
    // ikinci adım çift onay
    if (onayGoster.value) {
        // Reached from "Onayla", which needs a loaded draft and non-blank müşteri, kurye, baş harf
        // and açıklama. "Evet" makes the real call, with tekrar set whenever earlier requests are
        // listed.
        AlertDialog(onDismissRequest = { onayGoster.value = false }, title = { Text("Onay") },
            text = { Text((if (daOnceki.value.isNotEmpty()) "⚠️ Bu sipariş için daha önce talep açılmış!\n\n" else "") + "Sebep: " + sebep.value + "\nMüşteri: " + musteri.value + " (" + basHarf.value + ")\nKurye: " + kurye.value + "\n\n" + aciklama.value.trim()) },
            confirmButton = { TextButton(onClick = { onayGoster.value = false; gonder(false, daOnceki.value.isNotEmpty()) }) { Text("Evet") } },
            dismissButton = { TextButton(onClick = { onayGoster.value = false }) { Text("Hayır") } })
    }
}
