/*
 * Shows the admin's notification settings tab. On first composition it requests the saved settings
 * with the session token and hands every state holder to BildirimAyarYaniti. That callback is
 * expected to fill the holders and set yuklendi or mesaj. Until one of those is set, a spinner is
 * shown. Once the settings are loaded, each notification type gets a switch that adds or removes
 * its key in kapali, and the two threshold fields and the quiet-hour fields edit plain strings.
 * The save button passes the same holders to bildirimAyarSayfasiKaydet, which drives kaydediyor
 * and the result message.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

/**
 * Bildirim ayarları sekmesi: admin'in hangi türde bildirim alacağı +
 * gecikme/hareketsiz eşikleri + sessiz saatler.
 */
@Composable
fun BildirimAyarSayfasi() {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The token is read again on every recomposition, but the load effect below captures only the
    // value from the first composition.
    val token = com.dorvano.getirmobiltakip.model.SessionManager.getToken(context) ?: ""
    // Maps each type key to its label. Its iteration order sets the order of the switch rows, and
    // it stays empty until the response fills it.
    val turler = remember { androidx.compose.runtime.mutableStateOf<Map<String, String>>(emptyMap()) }
    // Holds the keys that are switched off, so any type not in this set counts as on. A type that
    // appears in turler but not here is shown enabled.
    val kapali = remember { androidx.compose.runtime.mutableStateOf<Set<String>>(emptySet()) }
    // The thresholds are kept as strings so they bind directly to the text fields. The defaults 35
    // and 10 are what the fields show unless the response writes other values.
    val gecikme = remember { androidx.compose.runtime.mutableStateOf("35") }
    val hareketsiz = remember { androidx.compose.runtime.mutableStateOf("10") }
    val sessizAcik = remember { androidx.compose.runtime.mutableStateOf(true) }
    val sessizBas = remember { androidx.compose.runtime.mutableStateOf("00:00") }
    val sessizBit = remember { androidx.compose.runtime.mutableStateOf("07:00") }
    // The spinner, the form and the message all depend on yuklendi and mesaj, so the callback must
    // set at least one of them or the spinner stays forever.
    val yuklendi = remember { androidx.compose.runtime.mutableStateOf(false) }
    val mesaj = remember { androidx.compose.runtime.mutableStateOf<Pair<String, Boolean>?>(null) }
    val kaydediyor = remember { androidx.compose.runtime.mutableStateOf(false) }

    // The Unit key means the request goes out once when the screen enters composition, not on
    // every recomposition. enqueue returns at once, and the screen redraws when the callback
    // writes to the state holders.
    LaunchedEffect(Unit) {
        com.dorvano.getirmobiltakip.network.RetrofitClient.instance.getBildirimAyar(token)
            .enqueue(BildirimAyarYaniti(turler, kapali, gecikme, hareketsiz, sessizAcik, sessizBas, sessizBit, yuklendi, mesaj))
    }

    androidx.compose.foundation.layout.Column {
        // As soon as a message exists, for example a load error, the spinner disappears even if
        // yuklendi is still false.
        if (!yuklendi.value && mesaj.value == null) {
            androidx.compose.material3.CircularProgressIndicator(
                Modifier.padding(16.dp).align(androidx.compose.ui.Alignment.CenterHorizontally),
                color = Y.r.mor
            )
        }
        // İkinci değer true ise mesaj hata rengiyle gösterilir
        mesaj.value?.let { (metin, hata) ->
            Text(
                metin,
                Modifier.padding(vertical = 6.dp),
                color = if (hata) BRose else BEmerald,
                fontSize = 13.sp, fontWeight = FontWeight.Bold
            )
        }
        // The whole form stays hidden until loading succeeds, so after a failed load only the
        // message is visible.
        if (yuklendi.value) {
            Text(
                "HANGİ BİLDİRİMLER GELSİN",
                Modifier.padding(top = 4.dp, bottom = 2.dp),
                color = BSlate400,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // One row is drawn per entry in turler. An empty map gives no switch rows, but the
            // thresholds and quiet hours are still shown.
            for ((anahtar, etiket) in turler.value) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Text(
                        etiket,
                        Modifier.weight(1f),
                        color = Y.r.metin,
                        fontSize = 13.sp
                    )
                    // The checked state is derived from kapali rather than stored separately. Set
                    // plus and minus return a new set, and assigning it triggers recomposition.
                    // Example: with kapali = {"a"}, switching "a" on gives {}, and switching "b"
                    // off gives {"a", "b"}.
                    androidx.compose.material3.Switch(
                        checked = anahtar !in kapali.value,
                        onCheckedChange = { acik ->
                            kapali.value =
                                if (acik) kapali.value - anahtar else kapali.value + anahtar
                        }
                    )
                }
            }
            Text(
                "EŞİKLER",
                Modifier.padding(top = 12.dp, bottom = 4.dp),
                color = BSlate400,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // Both threshold fields drop every non-digit first and then keep the first three
            // characters. Pasting "4a5b67" becomes "456". Clearing the field leaves an empty
            // string.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top
            ) {
                // Yalnızca rakamlar, en fazla 3 hane
                OutlinedTextField(
                    value = gecikme.value,
                    onValueChange = { yeni -> gecikme.value = yeni.filter { it.isDigit() }.take(3) },
                    modifier = Modifier.weight(1f),
                    label = { Text("Gecikme eşiği (dk)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                // Uses the same digit filter and three-character limit as the delay field.
                OutlinedTextField(
                    value = hareketsiz.value,
                    onValueChange = { yeni -> hareketsiz.value = yeni.filter { it.isDigit() }.take(3) },
                    modifier = Modifier.weight(1f),
                    label = { Text("Hareketsizlik eşiği (dk)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }
            Text(
                "SESSİZ SAATLER",
                Modifier.padding(top = 12.dp, bottom = 2.dp),
                color = BSlate400,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                Text(
                    "Gece yalnızca kritik bildirimler gelsin",
                    Modifier.weight(1f),
                    color = Y.r.metin,
                    fontSize = 13.sp
                )
                // Flipping this switch only changes the flag. The start and end times stay as they
                // were.
                androidx.compose.material3.Switch(
                    checked = sessizAcik.value,
                    onCheckedChange = { sessizAcik.value = it }
                )
            }
            // Switching quiet hours off only hides the time fields. Their values stay in state and
            // are passed to bildirimAyarSayfasiKaydet.
            if (sessizAcik.value) {
                // Only the length of each time field is limited; any characters are accepted.
                // Typing "12:30x" keeps "12:30", and "abcde" is stored as typed.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // Saat alanları "SS:DD" biçimi için 5 karakterle sınırlı
                    OutlinedTextField(
                        value = sessizBas.value,
                        onValueChange = { sessizBas.value = it.take(5) },
                        modifier = Modifier.weight(1f),
                        label = { Text("Başlangıç") },
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = sessizBit.value,
                        onValueChange = { sessizBit.value = it.take(5) },
                        modifier = Modifier.weight(1f),
                        label = { Text("Bitiş") },
                        singleLine = true
                    )
                }
            }
            // This text only describes the critical types and the summary rule to the admin.
            // Nothing on this screen applies that rule.
            Text(
                "Kritik: kurye girişi yok, geciken sipariş, sistem uyarıları. " +
                    "Aynı türden 10 dk içinde 3'ten fazla normal bildirim tek özet " +
                    "olur; hepsi kutuda görünür.",
                Modifier.padding(top = 8.dp),
                color = BSlate400,
                fontSize = 11.sp
            )
            // All state holders go to bildirimAyarSayfasiKaydet, so it can update the loading flag, the message and
            // the values in place. The button is disabled while kaydediyor is true.
            Button(
                onClick = {
                    bildirimAyarSayfasiKaydet(
                        token, kaydediyor, mesaj, kapali, gecikme,
                        hareketsiz, sessizAcik, sessizBas, sessizBit,
                        turler, yuklendi
                    )
                },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                enabled = !kaydediyor.value
            ) {
                // The label follows kaydediyor, the same flag that disables the button. A tap
                // during a save therefore cannot start a second call while the flag stays true.
                Text(
                    if (kaydediyor.value) "Kaydediliyor..." else "Kaydet",
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
