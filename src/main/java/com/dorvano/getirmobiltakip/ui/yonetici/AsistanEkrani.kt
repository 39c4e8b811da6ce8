/*
 * Shows the assistant screen, with example questions first, then the question–answer history and
 * then a text field with a send button. The history is read from AsistanBellek.gecmis rather than
 * kept in this composable's own state. The example list and the send button both get the same
 * scope, token, history and input state. A row whose answer is null marks a pending question.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.model.SessionManager

/** Yapay zekâ asistanı: örnek sorular, soru–cevap geçmişi (AsistanBellek) ve soru kutusu. */
@Composable
fun AsistanEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // With no stored session the token is empty, and requests are still made with it.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    BackHandler(onBack = onGeri)
    val kapsam = rememberCoroutineScope()
    val ornekler = remember { mutableStateOf<YzOrnekYanit?>(null) }
    val giris = remember { mutableStateOf("") }
    val gecmis = AsistanBellek.gecmis
    // Cevabı null olan satır, yanıtı beklenen sorudur.
    val bekliyor = gecmis.any { it.second == null }

    // Runs once when the screen enters composition. Only the first part of the pair is kept, so a
    // failed load leaves ornekler null.
    LaunchedEffect(Unit) { ornekler.value = yIstek { sorSekmesiYzOrnekleri(token) }.first }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Asistan", onGeri = onGeri)
        // Built once per composition, then invoked with each history index to draw that row.
        val oge = SorSekmesiOgesi(gecmis, r)
        LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { SorSekmesiOrnekler(r, ornekler, bekliyor, kapsam, token, gecmis, giris) }
            items(gecmis.size) { i -> oge.invoke(this, i) }
        }
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(giris.value, { giris.value = it }, Modifier.weight(1f),
                placeholder = { Text("Sorunuzu yazın…") })
            // Enabled only when no answer is pending and the input isn't blank, so at most one
            // question waits at a time.
            TextButton(GonderTiklandi(giris, bekliyor, gecmis, kapsam, token),
                enabled = !bekliyor && giris.value.isNotBlank()) {
                Text("Sor", color = r.mor, fontWeight = FontWeight.Bold)
            }
        }
    }
}
