/*
 * Builds a collapsible card where a courier can record an optional fuel-purchase note with an
 * amount and free text. All state arrives as MutableState holders owned by the caller, so edits
 * made here are seen by the surrounding screen and by the save routine. The toggle flips notAc,
 * which decides whether the input fields and save button are composed at all. Saving hands the
 * same holders, plus the token and the fuel type, litre and profile states, to YakitEkraniKaydet
 * and invokes the function it returns.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * yukleniyor, tur, litre and profilAc are not read in this form; they are only passed on to the
 * save call.
 */
@Composable
internal fun LazyItemScope.yakitNotFormu(ctx: Context, r: YRenkler, notAc: MutableState<Boolean>, tutar: MutableState<String>, not: MutableState<String>, notKaydediliyor: MutableState<Boolean>, token: String?, yukleniyor: MutableState<Boolean>, tur: MutableState<String>, litre: MutableState<String>, profilAc: MutableState<Boolean>) {
     YKart(Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text("📝 Yakıt aldım notu", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
                            Text("İsteğe bağlı · kendiniz için not edin, web panele de düşer.", color = r.metin2, fontSize = 12.sp)
                        }
                        // The chip label and its selected flag both follow notAc, so the same
                        // control reads as "Gizle" while the form is open.
                        YHap(if (notAc.value) "Gizle" else "➕ Not ekle", notAc.value) {
                            notAc.value = !notAc.value
                        }
                    }
                    if (notAc.value) {
                        // The decimal keyboard only shapes how text is entered; no parsing or
                        // validation happens here, and tutar keeps the text as typed.
                        OutlinedTextField(value = tutar.value, onValueChange = { tutar.value = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Tutar") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true, shape = RoundedCornerShape(14.dp))
                        OutlinedTextField(value = not.value, onValueChange = { not.value = it }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp), label = { Text("Not") }, singleLine = true, shape = RoundedCornerShape(14.dp))
                        // While notKaydediliyor is true the button is disabled and relabelled, so
                        // a second tap cannot start another save.
                        KDugme(if (notKaydediliyor.value) "Kaydediliyor…" else "💾  Yakıt notunu kaydet", Modifier.padding(top = 10.dp), etkin = !notKaydediliyor.value) {
                            YakitEkraniKaydet(ctx, token, tutar, not, notKaydediliyor, notAc, yukleniyor, tur, litre, profilAc)()
                        }
                    }
                }
}
