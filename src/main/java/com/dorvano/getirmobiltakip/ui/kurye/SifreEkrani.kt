/*
 * A Compose screen takes an old and a new password in two fields and submits them through
 * ChangePasswordAction. Four remembered states hold the two texts, the show-password flag and a
 * loading flag. Each edit, toggle or loading change recomposes the screen and recomputes the mask,
 * the button label and whether the button is enabled. The states are passed to the action as
 * holders, together with onBitti.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YKart

@Composable
fun SifreEkrani(onBitti: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // remember keeps each holder across recompositions; without it every recomposition would reset
    // the typed text to empty.
    val eski = remember { mutableStateOf("") }
    val yeni = remember { mutableStateOf("") }
    val goster = remember { mutableStateOf(false) }
    // Any write to this holder, including one through the reference passed to ChangePasswordAction
    // below, recomposes the screen and updates the button's label and enabled state.
    val yukleniyor = remember { mutableStateOf(false) }
    // verticalScroll lets the card scroll when it is taller than the available height.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        YKart(Modifier.fillMaxWidth()) {
            KKartBaslik("🔑 Şifre değiştir")
            // One mask value serves both fields, so the checkbox shows or hides both passwords
            // together.
            val maske = if (goster.value) VisualTransformation.None else PasswordVisualTransformation()
            OutlinedTextField(eski.value, { eski.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Eski şifre") }, singleLine = true, visualTransformation = maske, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), shape = RoundedCornerShape(14.dp))
            OutlinedTextField(yeni.value, { yeni.value = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Yeni şifre") }, singleLine = true, visualTransformation = maske, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), shape = RoundedCornerShape(14.dp))
            Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(goster.value, { goster.value = it })
                Text("Şifreleri göster", color = r.metin2, fontSize = 13.sp)
            }
            // For example, eski "a" and yeni "" gives false, while both non-empty and not loading
            // gives true. There is no trimming, so whitespace alone counts as non-empty.
            val geçerli = !yukleniyor.value && eski.value.isNotEmpty() && yeni.value.isNotEmpty()
            // ChangePasswordAction is rebuilt on every recomposition and is itself the click handler.
            // It receives the MutableState holders themselves, not their current strings.
            KDugme(if (yukleniyor.value) "Güncelleniyor…" else "Şifreyi güncelle", Modifier.padding(top = 6.dp), etkin = geçerli, renk = SARI, onClick = ChangePasswordAction(ctx, yukleniyor, eski, yeni, onBitti))
        }
    }
}
