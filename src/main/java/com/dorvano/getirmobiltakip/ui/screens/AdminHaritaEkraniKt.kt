/*
 * Holds the network loaders and state helpers behind the admin map screen: they fetch the map
 * snapshot, fetch a selected order's detail, load a courier's route for playback and frame the map
 * on a set of points. Every loader writes its results into Compose MutableState holders passed in
 * by the caller, from Retrofit callbacks, so the UI sees them only through those states. The route
 * and detail loaders compare the id still held in state with the id they were started for, so a
 * reply for an older request is dropped.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.HaritaKurye
import com.dorvano.getirmobiltakip.model.HaritaResponse
import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay
import com.dorvano.getirmobiltakip.model.IzResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

private fun getVeri(s: MutableState<HaritaResponse?>) = s.value

private fun getMetin(s: MutableState<String?>) = s.value

private fun getSecili(s: MutableState<String?>) = s.value

private fun getKurye(s: MutableState<HaritaKurye?>) = s.value

private fun getDetay(s: MutableState<HaritaSiparisDetay?>) = s.value

private fun getSayac(s: MutableState<Int>) = s.value

private fun setSayac(s: MutableState<Int>, v: Int) {
    s.value = v
}

private fun getIzId(s: MutableState<String?>) = s.value

private fun getIz(s: MutableState<IzResponse?>) = s.value

// İzin oynatma kafası ve oynatma durumu.
fun getAdim(s: MutableState<Int>) = s.value
fun setAdim(s: MutableState<Int>, v: Int) {
    s.value = v
}
fun getOynuyor(s: MutableState<Boolean>) = s.value
fun setOynuyor(s: MutableState<Boolean>, v: Boolean) {
    s.value = v
}

private fun getIzHata(s: MutableState<String?>) = s.value

private fun getFiltre(s: MutableState<String>) = s.value

// Seçili filtreye göre kuryenin haritada gösterilip gösterilmeyeceğini döndürür.
internal fun kuryeGorunur(filtre: MutableState<String>, k: HaritaKurye): Boolean {
    // "bekleyen" seçilince hiç kurye çizilmiyor.
    val kod = k.durum_kodu ?: 0
    // A null durum_kodu counts as 0. For example, code 650 passes "siparis", code 200 passes only
    // "mesgul", and code 4200 passes only "dolum". Under "siparis", a courier with any code still
    // shows if siparis_id is set.
    return when (getFiltre(filtre)) {
        "bekleyen" -> false
        "musait" -> kod == 100 || kod == 900 || kod == 1000
        "siparis" -> (kod in 500..899) || k.siparis_id != null
        "mesgul" -> kod == 200
        "dolum" -> kod in 4000..4999
        else -> true   // diğer filtrelerde tüm kuryeler görünür
    }
}

// Bir kuryenin güzergahını alıp harita oynatıcıyı açar. Güzergah yoksa sebebini söyler.
fun izYukle(
    token: String,
    izId: MutableState<String?>,
    iz: MutableState<IzResponse?>,
    adim: MutableState<Int>,
    oynuyor: MutableState<Boolean>,
    izHata: MutableState<String?>,
    secili: MutableState<String?>,
    kurye: MutableState<HaritaKurye?>,
    detay: MutableState<HaritaSiparisDetay?>,
    kuryeId: String
) {
    // izId must be set before the request, because both callbacks compare it with kuryeId.
    // Clearing secili, kurye and detay closes any open order panel, so only the player is active.
    izId.value = kuryeId
    iz.value = null
    setAdim(adim, 0)
    setOynuyor(oynuyor, false)
    izHata.value = null
    secili.value = null
    kurye.value = null
    detay.value = null
    RetrofitClient.instance.getHaritaIz(token, kuryeId)
        .enqueue(object : Callback<IzResponse> {
            override fun onResponse(call: Call<IzResponse>, resp: Response<IzResponse>) {
                // If another courier's route was requested meanwhile, or izKapat nulled izId, this
                // reply is discarded.
                if (getIzId(izId) != kuryeId) return
                val body = resp.body()
                if (resp.isSuccessful && body?.success == true) {
                    // A null point list counts as empty, so playback needs at least two points.
                    // Playback starts only after iz holds the body.
                    if ((body.noktalar ?: emptyList()).size < 2) {
                        izHata.value = "Bugün bu kurye için yeterli konum kaydı yok."
                        return
                    }
                    iz.value = body
                    setOynuyor(oynuyor, true)
                } else {
                    // This branch also covers HTTP 200 with success false, which shows as "HTTP
                    // 200".
                    izHata.value = "Güzergah alınamadı (HTTP ${resp.code()})"
                }
            }

            override fun onFailure(call: Call<IzResponse>, t: Throwable) {
                if (getIzId(izId) != kuryeId) return
                izHata.value = "Bağlantı hatası: ${t.message}"
            }
        })
}

// Oynatıcıyı kapatır: izId, iz, oynatma durumu ve hata sıfırlanır.
fun izKapat(
    izId: MutableState<String?>,
    iz: MutableState<IzResponse?>,
    oynuyor: MutableState<Boolean>,
    izHata: MutableState<String?>
) {
    // Nulling izId makes any pending izYukle callback return without writing.
    izId.value = null
    iz.value = null
    setOynuyor(oynuyor, false)
    izHata.value = null
}

// HTTP koduna göre admin'e düzgün bir mesaj üretir (ham "HTTP 404" göstermek yerine).
private fun hataMetni(code: Int): String = when (code) {
    // 401 and 403 share the session message; every other code gets the generic text with the
    // number.
    404 -> "Sunucuda harita özelliği yok (404). Sunucudaki web_panel dosyalarını güncelleyin."
    401, 403 -> "Oturum geçersiz: uygulamadan çıkıp tekrar girin."
    else -> "Sunucu hata verdi (HTTP $code)."
}

// Admin harita verisini sunucudan çeker; başarılıysa veriyi, değilse hata mesajını yazar.
internal fun veriyiYukle(
    token: String,
    veri: MutableState<HaritaResponse?>,
    hata: MutableState<String?>
) {
    RetrofitClient.instance.getAdminHarita(token).enqueue(object : Callback<HaritaResponse> {
            override fun onResponse(call: Call<HaritaResponse>, resp: Response<HaritaResponse>) {
                val body = resp.body()
                // There is no staleness check here, so when calls overlap the last reply to arrive
                // wins.
                if (resp.isSuccessful && body?.success == true) {
                    veri.value = body
                    hata.value = null
                } else {
                    // A 2xx reply whose success flag is not true uses the server's message, or the
                    // fallback text. Only non-2xx codes go through hataMetni.
                    hata.value =
                        if (resp.isSuccessful) body?.message ?: "Harita verisi alınamadı"
                        else hataMetni(resp.code())
                }
            }

            override fun onFailure(call: Call<HaritaResponse>, t: Throwable) {
                hata.value = "Bağlantı hatası: ${t.message}"
            }
        })
}

// Seçili siparişin detayını alır. Yanıt döndüğünde seçim değişmişse detay yazılmaz;
// sipariş bulunamazsa (404) seçim ve detay temizlenir.
internal fun detayYukle(
    token: String,
    secili: MutableState<String?>,
    detay: MutableState<HaritaSiparisDetay?>,
    hata: MutableState<String?>,
    siparisId: String
) {
    RetrofitClient.instance.getAdminHaritaSiparis(token, siparisId)
        .enqueue(object : Callback<HaritaSiparisDetay> {
            override fun onResponse(
                call: Call<HaritaSiparisDetay>,
                resp: Response<HaritaSiparisDetay>
            ) {
                val body = resp.body()
                if (resp.isSuccessful && body?.success == true) {
                    // The detail is written only if the same order is still selected when the
                    // reply arrives.
                    if (getSecili(secili) == siparisId) detay.value = body
                } else if (resp.code() == 404) {
                    // On a 404 the selection is cleared only if it is still this order, so a newer
                    // selection survives.
                    if (getSecili(secili) == siparisId) {
                        secili.value = null
                        detay.value = null
                    }
                } else {
                    // Other failures write the error whatever the current selection is.
                    hata.value =
                        if (resp.isSuccessful) body?.message ?: "Sipariş detayı alınamadı"
                        else hataMetni(resp.code())
                }
            }

            override fun onFailure(call: Call<HaritaSiparisDetay>, t: Throwable) {
                hata.value = "Bağlantı hatası: ${t.message}"
            }
        })
}

// Haritayı verilen noktalara göre çerçeveler; zoomToBoundingBox hareketi
// animasyonlu yapar. Tek/eş nokta boş kutuya zorlanmaz, doğrudan merkezlenir.
internal fun odakla(m: MapView, noktalar: List<GeoPoint>) {
    if (noktalar.isEmpty()) return
    // Points that are all equal would give a zero-size box, so the map is centered on the point at
    // zoom 15 instead.
    if (noktalar.size == 1 || noktalar.distinct().size == 1) {
        m.controller.setZoom(15.0)
        m.controller.setCenter(noktalar.first())
    } else {
        try {
            // The call animates to the box with a 120-pixel border, zooms in no further than 15,
            // and uses the default animation speed when given null.
            m.zoomToBoundingBox(BoundingBox.fromGeoPoints(noktalar), true, 120, 15.0, null)
        } catch (e: Exception) {
            // If framing throws, the map only centers on the first point and keeps its current
            // zoom.
            m.controller.setCenter(noktalar.first())
        }
    }
}
