/*
 * Provides a Compose button that moves a courier's vehicle stock to refill in two steps. Both
 * steps send the same request through cagir: the preview passes true and the confirmation passes
 * false. Three remembered states connect the steps. calisiyor disables the button while a request
 * is running. onizleme holds the preview reply that opens the confirmation dialog. sonuc holds the
 * final reply and opens a detail panel only when the reply is unsuccessful. Missing tokens, empty
 * bodies and connection failures end in cagir, which either returns silently or shows a toast, so
 * they never reach the dialogs.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// "Kuryeyi Doluma Çek" butonu + onay penceresi + sonuç paneli.
//
// Yanıt 403 gelirse "Yönetici yetkisi gerekli" mesajı gösterilir.

private val DolumYesil = Color(0xFF237804)

/**
 * Accepts a nullable plate; depending on state, each recomposition shows the button plus at most
 * one of the two dialogs.
 */
@Composable
fun DolumaCekDugmesi(plaka: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // cagir writes this state too: it sets it to true before sending and to false in both
    // callbacks, which drives the button's enabled flag and label.
    val calisiyor = remember { mutableStateOf(false) }
    val onizleme = remember { mutableStateOf<DolumaYanit?>(null) }   // önizleme penceresi
    val sonuc = remember { mutableStateOf<DolumaYanit?>(null) }      // çekim sonucu

    val temizPlaka = plaka?.trim().orEmpty()
    // Rejects blank plates and the placeholders "-" and "N/A"; for example, " N/A " trims to "N/A"
    // and is invalid, and a null plate becomes "" and is invalid.
    val gecerli = temizPlaka.isNotBlank() && temizPlaka != "-" && temizPlaka != "N/A"

    Button(
        onClick = {
            if (!gecerli) {
                Toast.makeText(context, "Kuryenin plakası bulunamadı", Toast.LENGTH_SHORT).show()
                // Leaves only the click lambda, so no request is sent for an invalid plate.
                return@Button
            }
            // 1) Önizleme: ne çekilecek bak
            cagir(context, temizPlaka, calisiyor, true) { yanit ->
                if (!yanit.plan.isNullOrEmpty()) onizleme.value = yanit
                else Toast.makeText(context, yanit.ozet ?: yanit.message ?: "Araçta çekilecek stok yok", Toast.LENGTH_LONG).show()
            }
        },
        enabled = !calisiyor.value,
        colors = ButtonDefaults.buttonColors(containerColor = DolumYesil, contentColor = Color.White),
        modifier = modifier.fillMaxWidth()
    ) {
        // Swaps the label while calisiyor is true, matching the disabled state.
        Text(
            if (calisiyor.value) "⏳ İşleniyor…" else "🛢️ Kuryeyi Doluma Çek",
            fontWeight = FontWeight.Bold
        )
    }

    // Çekilecek ürünler + onay penceresi
    onizleme.value?.let { yanit ->
        AlertDialog(
            onDismissRequest = { onizleme.value = null },
            title = { Text("$temizPlaka doluma çekilecek") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    (yanit.plan ?: emptyList()).forEach { k ->
                        Text("• ${k.quantity} ${k.name}", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        // Each plan entry takes two lines: quantity and name, then source →
                        // target.
                        Text("   ${k.kaynak} → ${k.hedef}", fontSize = 12.sp, color = Color.Gray)
                    }
                    Spacer(Modifier.height(8.dp))
                    Text("Araçta bu ürünler 0'a düşecek.", fontSize = 13.sp)
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        onizleme.value = null
                        cagir(context, temizPlaka, calisiyor, false) { r ->
                            sonuc.value = r
                            // A successful reply only shows a toast, because the panel below opens
                            // for unsuccessful replies alone.
                            if (r.success) Toast.makeText(context, "✅ ${r.ozet}", Toast.LENGTH_LONG).show()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = DolumYesil)
                ) { Text("Çek") }
            },
            dismissButton = {
                TextButton(onClick = { onizleme.value = null }) { Text("Vazgeç") }
            }
        )
    }

    // Sonuç paneli (kısmi başarı / hata detayı)
    sonuc.value?.let { yanit ->
        if (!yanit.success) {
            // The title separates partial success (kismi == true) from full failure; a null kismi
            // counts as full failure.
            AlertDialog(
                onDismissRequest = { sonuc.value = null },
                title = { Text(if (yanit.kismi == true) "⚠️ Kısmen çekildi" else "❌ Doluma çekilemedi") },
                text = {
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        // Falls back from ozet to message and then to an empty string.
                        Text(yanit.ozet ?: yanit.message ?: "", fontWeight = FontWeight.SemiBold)
                        (yanit.sonuclar ?: emptyList()).forEach { k ->
                            val ikon = if (k.ok == true) "✅" else "❌"
                            // Only ok == true gets a check mark; false or null gets a cross.
                            Text("$ikon ${k.quantity} ${k.name}: ${k.mesaj}", fontSize = 13.sp)
                        }
                    }
                },
                confirmButton = {
                    TextButton(onClick = { sonuc.value = null }) { Text("Kapat") }
                }
            )
        }
    }
}

// Tek çağrı yardımcısı (önizleme ve onay aynı endpoint'e gider).
private fun cagir(
    context: android.content.Context,
    plaka: String,
    calisiyor: MutableState<Boolean>,
    yaz: Boolean,
    sonra: (DolumaYanit) -> Unit
) {
    // Without a stored token the function returns before touching calisiyor, so the click does
    // nothing visible.
    val token = SessionManager.getToken(context) ?: return
    calisiyor.value = true
    RetrofitClient.instance.postDolumaCek(token, DolumaIstek(plaka, yaz))
        .enqueue(object : Callback<DolumaYanit> {
            override fun onResponse(call: Call<DolumaYanit>, response: Response<DolumaYanit>) {
                calisiyor.value = false
                // Retrofit's body() is null for non-2xx responses, and it can also be null for a
                // 2xx with no content. For example, 403 yields the admin-rights message and 500
                // yields "Sunucu hatası (500)".
                val gov = response.body()
                if (gov == null) {
                    val mesaj = when (response.code()) {
                        403 -> "Yönetici yetkisi gerekli"
                        else -> "Sunucu hatası (${response.code()})"
                    }
                    Toast.makeText(context, mesaj, Toast.LENGTH_LONG).show()
                    return
                }
                // Only a parsed body reaches the caller's callback; error paths never call sonra,
                // so neither dialog opens.
                sonra(gov)
            }

            // Network and conversion failures land here and clear calisiyor so the button is
            // re-enabled.
            override fun onFailure(call: Call<DolumaYanit>, t: Throwable) {
                calisiyor.value = false
                Toast.makeText(context, "Bağlantı hatası: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
}
