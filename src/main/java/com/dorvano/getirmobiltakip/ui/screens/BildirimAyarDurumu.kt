/*
 * Moves notification settings between a server response and the screen's Compose state cells, and
 * posts edited settings back. bildirimAyarSayfasiUygula spreads a response over the cells and
 * marks the form loaded. bildirimAyarSayfasiKaydet builds a BildirimAyar from the same cells and
 * sends it without blocking. On success it passes the returned response back through
 * bildirimAyarSayfasiUygula. The saving flag and the message pair report progress and outcome; in
 * the pair, the Boolean marks an error.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.BildirimAyar
import com.dorvano.getirmobiltakip.model.BildirimAyarResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// State helpers of the notification settings screen. They read and write the compose state
// cells, apply a loaded settings response to them, and save the current settings to the server.
private fun turler(state: MutableState<Map<String, String>>): Map<String, String> = state.value

private fun kapali(state: MutableState<Set<String>>): Set<String> = state.value

private fun gecikme(state: MutableState<String>): String = state.value

private fun hareketsiz(state: MutableState<String>): String = state.value

private fun sessizAcik(state: MutableState<Boolean>): Boolean = state.value

private fun setSessizAcik(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun sessizBas(state: MutableState<String>): String = state.value

private fun sessizBit(state: MutableState<String>): String = state.value

private fun yuklendi(state: MutableState<Boolean>): Boolean = state.value

private fun setYuklendi(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun mesaj(state: MutableState<Pair<String, Boolean>?>): Pair<String, Boolean>? = state.value

private fun kaydediyor(state: MutableState<Boolean>): Boolean = state.value

private fun setKaydediyor(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun bildirimAyarSayfasiUygula(
    turlerState: MutableState<Map<String, String>>, kapaliState: MutableState<Set<String>>,
    gecikmeState: MutableState<String>, hareketsizState: MutableState<String>,
    sessizAcikState: MutableState<Boolean>, sessizBasState: MutableState<String>,
    sessizBitState: MutableState<String>, yuklendiState: MutableState<Boolean>,
    cevap: com.dorvano.getirmobiltakip.model.BildirimAyarResponse
) {
    // A null turler is passed on as an empty map, so the types cell never receives null.
    AdminBildirimKutusuKt.writeAyarMap(turlerState, cevap.turler ?: emptyMap())
    // When ayar is null, the disabled types, delays and quiet-hour cells are left as they were;
    // only turler and the loaded flag are touched.
    cevap.ayar?.let { a ->
        AdminBildirimKutusuKt.writeAyarSet(kapaliState, (a.kapali_turler ?: emptyList()).toSet())
        AdminBildirimKutusuKt.writeAyarValue(gecikmeState, a.gecikme_dk.toString())
        AdminBildirimKutusuKt.writeAyarValue(hareketsizState, a.hareketsiz_dk.toString())
        // The quiet window is stored as "start-end". For example, "22:00-07:00" turns quiet mode
        // on with start "22:00" and end "07:00". A null or dashless value turns it off and leaves
        // the start and end cells unchanged.
        val s = a.sessiz ?: ""
        setSessizAcik(sessizAcikState, s.contains("-"))
        // Reads the cell set just above, so the two lines must stay in this order.
        if (sessizAcikState.value) {
            AdminBildirimKutusuKt.writeAyarValue(sessizBasState, s.substringBefore("-"))
            AdminBildirimKutusuKt.writeAyarValue(sessizBitState, s.substringAfter("-"))
        }
    }
    // Set even when ayar is missing, so the screen counts as loaded after any applied response.
    setYuklendi(yuklendiState, true)
}

/** Tüm alanları geçerli kapsamda iletir; başarıda formu sunucudan gelen değerlerle yeniden oturtur. */
internal fun bildirimAyarSayfasiKaydet(
    yol: String,
    kaydediyor: MutableState<Boolean>, mesaj: MutableState<Pair<String, Boolean>?>,
    kapaliState: MutableState<Set<String>>, gecikmeState: MutableState<String>,
    hareketsizState: MutableState<String>, sessizAcikState: MutableState<Boolean>,
    sessizBasState: MutableState<String>, sessizBitState: MutableState<String>,
    turlerState: MutableState<Map<String, String>>, yuklendiState: MutableState<Boolean>
) {
    // The saving flag is raised and the previous message cleared before the request, so no stale
    // result shows while it is in flight.
    setKaydediyor(kaydediyor, true)
    AdminBildirimKutusuKt.writeAyarResult(mesaj, null)
    // Unparsable delay text falls back to defaults: "" gives gecikme_dk 35 and hareketsiz_dk 10.
    // Quiet bounds are trimmed, so " 22:00" becomes "22:00", and sessiz is "" when quiet mode is
    // off.
    val ayar = BildirimAyar(
        kapali_turler = kapaliState.value.toList(),
        gecikme_dk = gecikmeState.value.toIntOrNull() ?: 35,
        hareketsiz_dk = hareketsizState.value.toIntOrNull() ?: 10,
        sessiz = if (sessizAcikState.value)
            sessizBasState.value.trim() + "-" + sessizBitState.value.trim() else ""
    )
    // The call is asynchronous; both callbacks below lower the saving flag before writing a
    // message.
    RetrofitClient.instance.postBildirimAyar(yol, ayar)
        .enqueue(object : Callback<BildirimAyarResponse> {
            override fun onResponse(call: Call<BildirimAyarResponse>,
                                    resp: Response<BildirimAyarResponse>) {
                setKaydediyor(kaydediyor, false)
                // Success needs a 2xx status, a non-null body and success == true. Otherwise an
                // error is shown; for example, HTTP 200 with success false gives "Kaydedilemedi
                // (HTTP 200)".
                resp.body()?.takeIf { resp.isSuccessful && it.success }?.let { cevap ->
                    bildirimAyarSayfasiUygula(turlerState, kapaliState, gecikmeState,
                        hareketsizState, sessizAcikState, sessizBasState, sessizBitState,
                        yuklendiState, cevap)
                    // The false second element marks this as a non-error message.
                    AdminBildirimKutusuKt.writeAyarResult(mesaj, "Kaydedildi" to false)
                } ?: run { AdminBildirimKutusuKt.writeAyarResult(mesaj, "Kaydedilemedi (HTTP ${resp.code()})" to true) }
            }

            // Runs when no HTTP response arrived. The throwable's message is shown as given, and a
            // null message appears as "null".
            override fun onFailure(call: Call<BildirimAyarResponse>, t: Throwable) {
                setKaydediyor(kaydediyor, false)
                AdminBildirimKutusuKt.writeAyarResult(mesaj, "Bağlantı hatası: ${t.message}" to true)
            }
        })
}
