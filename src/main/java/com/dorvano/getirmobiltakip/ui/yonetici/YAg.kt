/*
 * Wraps a suspend Retrofit call so admin screens get either the response body or a user-facing
 * Turkish error text, never an exception other than cancellation. For failed responses,
 * sunucuMesaji reads the JSON error body, and yIstek falls back to fixed texts chosen by HTTP
 * code. YGeriBaslik is a separate Compose header row with a back button, title and trailing slot.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import retrofit2.Response

/**
 * Yönetici ağ isteği: yanıtı (veri, hata mesajı) çiftine çevirir. Sunucu hata
 * gövdesindeki 'message'/'mesaj' alanını kullanır.
 */
suspend fun <T : Any> yIstek(blok: suspend () -> Response<T>): Pair<T?, String?> {
    val resp = try {
        blok()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation keeps propagating instead of becoming
        // a connection-error pair.
        throw e
    } catch (e: Exception) {
        return null to ("Bağlantı hatası: ${e.message}")
    }
    return try {
        val body = resp.body()
        when {
            // A successful response with a null body falls through to the code checks; for
            // example, a 204 ends in the else branch as "Sunucu hatası (HTTP 204)".
            resp.isSuccessful && body != null -> body to null
            // The fixed permission text is used for 401 and 403 without reading the error body.
            resp.code() == 401 || resp.code() == 403 ->
                null to "Yönetici yetkisi gerekli: çıkıp tekrar girin."
            resp.code() == 404 ->
                null to (sunucuMesaji(resp) ?: "Sunucu güncel değil (404). Sunucu dosyalarını güncelleyin.")
            else -> null to (sunucuMesaji(resp) ?: "Sunucu hatası (HTTP ${resp.code()})")
        }
    } catch (e: Exception) {
        null to ("Bağlantı hatası: ${e.message}")
    }
}

/** Başarısız yanıttan sunucu hata mesajını çıkar (message/mesaj). */
private fun sunucuMesaji(resp: Response<*>): String? = try {
    // A missing error body becomes an empty string, which JSONObject rejects, so the catch returns
    // null.
    val j = JSONObject(resp.errorBody()?.string().orEmpty())
    // optString gives "" for absent keys; {"mesaj":"x"} yields "x", and if both keys are blank the
    // result is null so the caller uses its fallback.
    j.optString("message").ifBlank { j.optString("mesaj") }.ifBlank { null }
} catch (e: Exception) {
    null
}

/**
 * "‹ [geri]   başlık   [sağ]" düzeniyle yönetici başlığı.
 * geriYazi varsayılan ("‹ Diğer") kalırsa yalnız sag içeriği sağa yaslı gösterilir.
 */
@Composable
fun YGeriBaslik(
    baslik: String,
    geriYazi: String = "‹ Diğer",
    sag: @Composable () -> Unit = {},
    onGeri: () -> Unit,
) {
    val r = Y.r
    // Only the exact default text hides the back button and title; in that case baslik and onGeri
    // go unused.
    if (geriYazi == "‹ Diğer") {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically,
        ) { sag() }
    } else {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onGeri) { Text(geriYazi, color = r.mor, fontWeight = FontWeight.Bold) }
            Text(
                baslik, color = r.metin, fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold, modifier = Modifier.weight(1f),
            )
            sag()
        }
    }
}
