/*
 * Builds an admin dialog for composing a notification and posting it through Retrofit, after
 * loading a notification summary when the dialog opens. All dialog state lives in remembered
 * MutableState objects created in AdminBildirimDialog and handed by reference to the plain helper
 * functions, whose Retrofit callbacks write results back so Compose recomposes. Sending takes two
 * taps: gonderIstegi first only arms onayBekliyor, and the second tap calls gonder, which clears
 * it, marks the request in flight and posts. After a successful send the summary is fetched again
 * through ozetYukle.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorvano.getirmobiltakip.model.BildirimGonderRequest
import com.dorvano.getirmobiltakip.model.BildirimGonderResponse
import com.dorvano.getirmobiltakip.model.BildirimKurye
import com.dorvano.getirmobiltakip.model.BildirimOzetResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// ── Tema ─────────────────────────────────────────────────────────────────────
//
// Ortak renkler Y.r üzerinden gelir; buradakiler yerel kısaltmalardır.

private val kmSlate950 @Composable get() = Y.r.zemin
private val kmSlate900 @Composable get() = Y.r.yuzey
internal val kmSlate800 @Composable get() = Y.r.yuzey2
internal val kmSlate400 @Composable get() = Y.r.metin2
internal val kmEmerald  @Composable get() = Y.r.yesil
internal val kmRose     @Composable get() = Y.r.kirmizi

// ── Yardımcı ──────────────────────────────────────────────────────────────────

private fun hataMetni(yanit: Response<*>, varsayilan: String): String = try {
    // errorBody().string() consumes the body. A blank body, a parse exception, a null parse result
    // or a blank mesaj all fall back to varsayilan.
    val govde = yanit.errorBody()?.string().orEmpty()
    com.google.gson.Gson().fromJson(
        govde,
        com.dorvano.getirmobiltakip.model.BildirimGonderResponse::class.java
    )?.mesaj?.takeIf { it.isNotBlank() } ?: varsayilan
} catch (_: Exception) { varsayilan }

// ── Admin Bildirim Dialog ────────────────────────────────────────────────────

/**
 * Yöneticinin kuryelere / yöneticilere bildirim gönderdiği dialog.
 */
@Composable
fun AdminBildirimDialog(
    onDismiss: () -> Unit,
    onSekme: (String) -> Unit = {},
    onOkunduDegisti: () -> Unit = {}
) {
    // Üstteki sayfa seçimi; "kutu" = gelen kutusu, "gonder" = gönderim, "ayar" = ayarlar
    val sayfa = remember { mutableStateOf("kutu") }
    // Kept so the non-composable helpers can look up the session token, including from inside
    // network callbacks.
    val context = LocalContext.current

    // ── durum (bildirim) ──
    val ozet = remember { mutableStateOf<BildirimOzetResponse?>(null) }
    // Holds one of the keys from hedefler below and starts at "kuryeler".
    val hedef = remember { mutableStateOf("kuryeler") }
    // Courier identifiers that are only sent when hedef is "secili"; for other targets
    // gonderIstegi sends an empty list.
    val secilenler = remember { mutableStateOf<Set<String>>(emptySet()) }
    val baslik = remember { mutableStateOf("") }
    val mesaj = remember { mutableStateOf("") }
    // The empty string is the key of the "Uygulamayı aç" option in sekmeler, so that option is
    // selected by default.
    val sekme = remember { mutableStateOf("") }
    // Set by the first tap in gonderIstegi and cleared by gonder before the request starts.
    val onayBekliyor = remember { mutableStateOf(false) }
    val gonderiliyor = remember { mutableStateOf(false) }
    // The message paired with an error flag: gonder stores false on success and true for a
    // rejected reply or a connection failure.
    val sonuc = remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    // The Unit key runs this once each time the dialog enters composition, so reopening the dialog
    // loads the summary again.
    LaunchedEffect(Unit) {
        // Açılışta bildirim özeti çekilir.
        ozetYukle(context, ozet)
    }

    val hedefler = listOf(
        "kuryeler" to "🛵 Tüm kuryeler",
        "yoneticiler" to "🧑\u200D💼 Yöneticiler",
        "herkes" to "📣 Herkes",
        "secili" to "🎯 Seçili kuryeler"
    )
    val sekmeler = listOf(
        "" to "Uygulamayı aç",
        "stock" to "Stok",
        "orders" to "Havuz",
        "harita" to "Harita"
    )

    // Stays an empty list until the summary arrives or if loading it fails.
    val kuryeler: List<BildirimKurye> = ozet.value?.kuryeler ?: emptyList()
    // Counts recipients only for "secili"; every other target gives 0, so kayitDugmeIcerik falls
    // back to the generic question.
    val alicilar = if (hedef.value == "secili") secilenler.value.size else 0
    // For example, "secili" with no couriers picked is false, and so is any send while
    // gonderiliyor is true. A null ozet counts as ready so the form works before the summary
    // loads, but a loaded summary with hazir false blocks sending.
    val gonderilebilir = baslik.value.isNotBlank() && mesaj.value.isNotBlank() &&
            !gonderiliyor.value &&
            (hedef.value != "secili" || secilenler.value.isNotEmpty()) &&
            // Özet geldiyse gönderim için hazır olması beklenir.
            (ozet.value?.hazir ?: true)

    // Turning off the platform width lets the Surface fill the screen width minus its 12dp side
    // padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            shape = RoundedCornerShape(20.dp),
            color = kmSlate900,
            border = BorderStroke(1.dp, Y.r.mor.copy(alpha = 0.5f))
        ) {
            // Gelen kutusu, gönderim ve ayar sayfaları tek içerikte toplanır.
            AdminBildirimDialogIcerik(
                onSekme, onDismiss, onOkunduDegisti, hedefler, kuryeler, sekmeler, sayfa, ozet,
                hedef, onayBekliyor, secilenler, baslik, mesaj, sekme, sonuc, context,
                gonderilebilir, gonderiliyor, alicilar
            )()
        }
    }
}

/**
 * Fetches the summary asynchronously and replaces ozet only on a 2xx reply.
 */
private fun ozetYukle(context: android.content.Context, ozet: androidx.compose.runtime.MutableState<BildirimOzetResponse?>) {
    // With no token nothing is requested and ozet keeps its current value.
    val token = SessionManager.getToken(context) ?: return
    RetrofitClient.instance.getBildirimOzet(token).enqueue(object : Callback<BildirimOzetResponse> {
        override fun onResponse(call: Call<BildirimOzetResponse>, response: Response<BildirimOzetResponse>) {
            // A non-2xx reply or a transport failure leaves the previous summary in place.
            if (response.isSuccessful) ozet.value = response.body()
        }
        override fun onFailure(call: Call<BildirimOzetResponse>, t: Throwable) { }
    })
}

/**
 * Posts the trimmed title and message with the given target and recipient list, then reports the
 * outcome through sonuc.
 */
private fun gonder(
    context: android.content.Context,
    gonderiliyor: androidx.compose.runtime.MutableState<Boolean>,
    onayBekliyor: androidx.compose.runtime.MutableState<Boolean>,
    sonuc: androidx.compose.runtime.MutableState<Pair<String, Boolean>?>,
    baslik: androidx.compose.runtime.MutableState<String>,
    mesaj: androidx.compose.runtime.MutableState<String>,
    sekme: androidx.compose.runtime.MutableState<String>,
    ozet: androidx.compose.runtime.MutableState<BildirimOzetResponse?>,
    hedefGonder: String,
    secilenGonder: List<String>
) {
    // Without a token the states are left untouched, so no spinner appears.
    val token = SessionManager.getToken(context) ?: return
    // These flags flip before the request is queued, so the button shows "Gönderiliyor…" at once
    // and gonderilebilir turns false, which blocks a second send.
    gonderiliyor.value = true
    onayBekliyor.value = false
    sonuc.value = null
    val istek = BildirimGonderRequest(
        hedefGonder,
        secilenGonder,
        baslik.value.trim(),
        mesaj.value.trim(),
        sekme.value
    )
    RetrofitClient.instance.postBildirimGonder(token, istek)
        .enqueue(object : Callback<BildirimGonderResponse> {
            override fun onResponse(call: Call<BildirimGonderResponse>, response: Response<BildirimGonderResponse>) {
                // Cleared first, so the button is released whatever the outcome.
                gonderiliyor.value = false
                // Success needs both a 2xx status and success == true in the body. A 2xx reply
                // with success false shows the body's mesaj when it has one; otherwise hataMetni
                // gives the reason or the "Gönderilemedi" default.
                if (response.isSuccessful && response.body()?.success == true) {
                    // The false flag marks this as a success message; without a body mesaj the
                    // text is "Gönderildi".
                    sonuc.value = (response.body()?.mesaj ?: "Gönderildi") to false
                    // Yöneticilere gönderimde metin korunur, diğerlerinde temizlenir.
                    if (hedefGonder != "yoneticiler") { baslik.value = ""; mesaj.value = "" }
                    ozetYukle(context, ozet) // özeti tazele
                } else {
                    sonuc.value = (response.body()?.mesaj?.takeIf { it.isNotBlank() }
                        ?: hataMetni(response, "Gönderilemedi")) to true
                }
            }
            override fun onFailure(call: Call<BildirimGonderResponse>, t: Throwable) {
                // Reached on a connection failure rather than an HTTP error status; the shown text
                // carries the throwable's message.
                gonderiliyor.value = false
                sonuc.value = "Bağlantı hatası: ${t.message}" to true
            }
        })
}

/** Onay isteği: metni yöneticilere gönderir; metin korunur. */
internal fun onayIstegi(
    context: Context,
    gonderiliyor: MutableState<Boolean>,
    onayBekliyor: MutableState<Boolean>,
    sonuc: MutableState<Pair<String, Boolean>?>,
    baslik: MutableState<String>,
    mesaj: MutableState<String>,
    sekme: MutableState<String>,
    ozet: MutableState<BildirimOzetResponse?>
) = gonder(context, gonderiliyor, onayBekliyor, sonuc, baslik, mesaj, sekme, ozet, "yoneticiler", emptyList())

/** İlk dokunuş onay bekletir, ikincisi seçili hedefe gönderir. */
internal fun gonderIstegi(
    onayBekliyor: MutableState<Boolean>,
    hedef: MutableState<String>,
    secilenler: MutableState<Set<String>>,
    context: Context,
    gonderiliyor: MutableState<Boolean>,
    sonuc: MutableState<Pair<String, Boolean>?>,
    baslik: MutableState<String>,
    mesaj: MutableState<String>,
    sekme: MutableState<String>,
    ozet: MutableState<BildirimOzetResponse?>
) {
    // On the first tap this only arms the confirmation and returns. The second tap reaches gonder,
    // which resets onayBekliyor to false.
    if (!onayBekliyor.value) { onayBekliyor.value = true; return }
    gonder(
        context, gonderiliyor, onayBekliyor, sonuc, baslik, mesaj, sekme, ozet,
        hedef.value,
        if (hedef.value == "secili") secilenler.value.toList() else emptyList()
    )
}

/** Gönder düğmesinin yazısı: gönderiliyor, onay sorusu ya da "Gönder". */
@Composable
internal fun kayitDugmeIcerik(
    alicilar: Int,
    gonderiliyor: MutableState<Boolean>,
    onayBekliyor: MutableState<Boolean>,
    hedef: MutableState<String>
) {
    Text(
        when {
            // A send in flight wins over the confirmation text because it is checked first.
            gonderiliyor.value -> "Gönderiliyor…"
            // For example, with hedef "secili" and alicilar 3 the text is "3 kuryeye gönderilsin
            // mi?".
            onayBekliyor.value ->
                if (hedef.value == "secili" && alicilar > 0) "$alicilar kuryeye gönderilsin mi?" else "Gönderilsin mi?"
            else -> "Gönder"
        }
    )
}

// Seçenekleri ikişerli satırlar halinde seçim çipleriyle gösterir.
@Composable
internal fun FlowChips(
    secenekler: List<Pair<String, String>>,
    secili: String,
    onSec: (String) -> Unit
) {
    // Four options give two full rows; three options leave one chip alone on the last row.
    secenekler.chunked(2).forEach { satir ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            satir.forEach { (deger, etiket) ->
                FilterChip(
                    selected = secili == deger,
                    onClick = { onSec(deger) },
                    label = { Text(etiket, fontSize = 12.sp) },
                    modifier = Modifier.weight(1f)
                )
            }
            // The spacer takes the empty half, so a lone chip keeps the same width as chips in
            // full rows.
            if (satir.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
