/*
 * Three management screens built with Compose, plus helpers for critical alarm notifications. The
 * activity history screen refetches records whenever its day or type filter or its retry counter
 * changes, and shows them grouped under day headers. The settings screen loads settings once per
 * refresh counter and filters them by search text, grouped by category. Its edits are collected in
 * a map of pending changes that only a save, a successful reload or the cancel button empties. The
 * alarm screen uses the helpers below it to check Do Not Disturb access, open the alarm channel's
 * system settings and post a test notification on that channel.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import com.dorvano.getirmobiltakip.R
import com.dorvano.getirmobiltakip.service.FcmService
import java.util.Locale
import kotlinx.coroutines.launch

// ============================================================
//  İŞLEM GEÇMİŞİ (aktivite) — gün/tür süzgecli.
// ============================================================
private val ISLEM_IKON = mapOf(
    "araca_yukle" to "🚚", "aractan_cek" to "↩️", "doluma_cek" to "🛢️", "toplu_cek" to "⚡",
    "vardiya_kaydet" to "🗓️", "vardiya_yayinla" to "📣", "servis" to "🔄", "senkron" to "⬇️",
    "otp" to "🔐", "ayar" to "⚙️", "bildirim" to "🔔", "stok_esik" to "📉", "telegram" to "✈️",
)

@Composable
fun IslemGecmisiEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    // The session token is read once when the screen first composes, falling back to an empty
    // string when none is stored.
    val token = remember { com.dorvano.getirmobiltakip.model.SessionManager.getToken(context).orEmpty() }
    BackHandler(onBack = onGeri)
    // The gun and tur state holders are kept as objects, not only as delegated vars, because the
    // holders themselves are passed into the fetch call below.
    val gunS = remember { mutableStateOf(7) }
    var gun by gunS
    val turS = remember { mutableStateOf<String?>(null) }
    var tur by turS
    val veri = remember { mutableStateOf<IslemYanit?>(null) }
    val hata = remember { mutableStateOf<String?>(null) }
    // Retry counter: bumping it from the error view restarts the LaunchedEffect even though
    // neither filter changed.
    var yenile by remember { mutableStateOf(0) }

    // Changing the day, the type or the retry counter cancels any running fetch and starts a new
    // one.
    LaunchedEffect(gun, tur, yenile) {
        // veri is cleared first so the loading view replaces stale rows while the new fetch runs.
        // hata is not cleared here, so after a failure the error view stays on screen until a
        // later fetch succeeds.
        veri.value = null
        // The day and type state holders are passed to the call rather than their current values.
        val (v, e) = yIstek { islemGecmisiGetir(token, gunS, turS) }
        // A response counts only if it is non-null and success is true. For the error text, the
        // transport error is preferred, then the server message, then a fixed fallback.
        if (v != null && v.success) { veri.value = v; hata.value = null } else hata.value = e ?: v?.message ?: "Veri alınamadı"
    }

    Column(modifier = Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("İşlem geçmişi", onGeri = onGeri)
        // Gün süzgeci
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top) {
            // Day options are 1, 7 and 30, and the default of 7 selects "7 gün" when the screen
            // opens.
            listOf(1 to "Bugün", 7 to "7 gün", 30 to "30 gün").forEach { (g, etiket) ->
                KucukSekme(etiket, gun == g) { gun = g }
            }
        }
        // Tür süzgeci
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top) {
            KucukSekme("Tümü", tur == null) { tur = null }
            // Only these eight types get filter chips. The wider icon map is also used when
            // rendering records of any type.
            listOf("araca_yukle", "aractan_cek", "doluma_cek", "toplu_cek",
                "vardiya_yayinla", "ayar", "bildirim", "servis").forEach { k ->
                val ad = veri.value?.turler?.firstOrNull { it.anahtar == k }?.ad ?: k
                // Tapping the already selected chip clears the type filter, which has the same
                // effect as tapping "Tümü".
                KucukSekme("${ISLEM_IKON[k]} $ad", tur == k) { tur = if (tur == k) null else k }
            }
        }

        val v = veri.value
        if (v == null) {
            Box(modifier = Modifier.padding(12.dp)) {
                // Shows the error with a retry that bumps yenile when one is set, and the loading
                // indicator otherwise.
                hata.value?.let { YHata(it) { yenile++ } } ?: YYukleniyor()
            }
        } else {
            // A null record list is shown the same way as an empty one, with the "no records"
            // text.
            val liste = v.kayitlar ?: emptyList()
            LazyColumn(contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)) {
                if (liste.isEmpty()) item {
                    Text("Bu aralıkta işlem yok.", color = r.metin2, fontSize = 13.sp)
                }
                // sonGun is updated while the lazy list's items are being declared, not inside
                // item content. A header is therefore added each time the day changes between
                // consecutive records.
                var sonGun: String? = null
                liste.forEachIndexed { i, k ->
                    // Her yeni gün için bir başlık satırı
                    if (k.gun != sonGun) {
                        sonGun = k.gun
                        // Header keys include the index, so a day that reappears later in the list
                        // still gets a unique key. For days A, A, B the headers are g_A_0 and
                        // g_B_2.
                        item(key = "g_${k.gun}_$i") {
                            Text(k.gun ?: "", color = r.metin2, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(top = 6.dp))
                        }
                    }
                    // Record keys are positional. After a refetch a new record at index i reuses
                    // the key of the old one.
                    item(key = "k_$i") {
                        YKart(modifier = Modifier.fillMaxWidth()) {
                            // Records whose type has no icon get a bullet instead.
                            Text("${ISLEM_IKON[k.islem] ?: "•"} ${k.islem_adi ?: ""}", color = r.metin,
                                fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                            // The summary line is drawn only when ozet holds non-blank text.
                            if (!k.ozet.isNullOrBlank())
                                Text(k.ozet ?: "", color = r.metin2, fontSize = 12.sp,
                                    modifier = Modifier.padding(top = 2.dp))
                        }
                    }
                }
            }
        }
    }
}
// ============================================================
//  SİSTEM AYARLARI — gruplu liste, arama, satır içi düzenleme + toplu kaydetme.
// ============================================================
@Composable
fun AyarlarEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val token = remember { com.dorvano.getirmobiltakip.model.SessionManager.getToken(context).orEmpty() }
    BackHandler(onBack = onGeri)
    // liste stays null until the first successful load. While it is null, the loading or error
    // view is shown instead of the list.
    var liste by remember { mutableStateOf<List<Ayar>?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // The refresh and saving state holders are kept as objects so they can be handed to the save
    // click handler below.
    val yenileS = remember { mutableStateOf(0) }
    var yenile by yenileS
    var ara by remember { mutableStateOf("") }
    var acik by remember { mutableStateOf<String?>(null) }      // açık kart (kategori)
    // Holds only settings whose edited value differs from the loaded value. Editing a value back
    // to the loaded text removes its entry.
    val degisen = remember { mutableStateMapOf<String, String>() }   // anahtar → yeni değer
    val kaydediliyorS = remember { mutableStateOf(false) }
    var kaydediliyor by kaydediliyorS

    // Each successful load replaces the list and also drops every pending change. A failed reload
    // only sets hata, so a list already on screen keeps showing because the error view is drawn
    // only while liste is null.
    LaunchedEffect(yenile) {
        val (v, e) = yIstek { ayarlariGetir(token) }
        if (v != null && v.success) { liste = v.ayarlar ?: emptyList(); hata = null; degisen.clear() }
        else hata = e ?: v?.message ?: "Veri alınamadı"
    }

    Column(modifier = Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Sistem ayarları", onGeri = onGeri)
        val l = liste
        if (l != null) {
            // Arama
            Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    .fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(r.yuzey).border(1.dp, r.cizgi, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp)) {
                // Placeholder drawn under the text field and shown only while the search text is
                // empty.
                if (ara.isEmpty()) Text("Ayar ara…", color = r.metin2, fontSize = 14.sp)
                BasicTextField(value = ara, onValueChange = { ara = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = r.metin, fontSize = 14.sp),
                    singleLine = true, cursorBrush = androidx.compose.ui.graphics.SolidColor(r.mor))
            }
            // Lowercasing uses the Turkish locale, so a query such as "IŞIK" becomes "ışık" and
            // matches the lowercased name, description and category.
            val sorgu = ara.trim().lowercase(Locale.forLanguageTag("tr"))
            val filtreli = l.filter {
                sorgu.isEmpty() || "${it.ad} ${it.aciklama} ${it.kategori}".lowercase(Locale.forLanguageTag("tr")).contains(sorgu)
            }
            // Settings with no category are grouped under "Diğer". groupBy keeps the order in
            // which categories first appear in the loaded list.
            val gruplar = filtreli.groupBy { it.kategori ?: "Diğer" }

            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Şifre, telefon ve e-posta gibi hassas ayarlar güvenlik için yalnız web panelinden değişir.",
                    color = r.metin2, fontSize = 11.5.sp)
                gruplar.forEach { (kategori, ayarlar) ->
                    val acikMi = sorgu.isNotEmpty() || acik == kategori
                    YKart(modifier = Modifier.fillMaxWidth(),
                          onClick = { acik = if (acik == kategori) null else kategori }) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(kategori, color = r.metin, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                                modifier = Modifier.weight(1f))
                            // Counts pending changes inside this category only. For example, two
                            // edited settings give the badge "2 değişti".
                            val degisenSayi = ayarlar.count { degisen.containsKey(it.anahtar) }
                            if (degisenSayi > 0) YRozet("$degisenSayi değişti", r.turuncu, Modifier.padding(end = 6.dp))
                            Text("${ayarlar.size}  ${if (acikMi) "▴" else "▾"}", color = r.metin2, fontSize = 13.sp)
                        }
                        if (acikMi) {
                            ayarlar.forEach { a ->
                                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = r.cizgi)
                                // A pending edit takes precedence over the loaded value, and a
                                // null loaded value is shown as empty text.
                                val deger = degisen[a.anahtar] ?: (a.deger ?: "")
                                Text(a.ad ?: "", color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                                if (!a.aciklama.isNullOrBlank())
                                    Text(a.aciklama, color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(top = 2.dp))
                                when {
                                    a.tur == "boolean" -> {
                                        // A boolean counts as on only when its text is "true",
                                        // compared case-insensitively.
                                        val açık = deger.lowercase() == "true"
                                        // The new switch state is compared as exact text with the
                                        // loaded value. With a loaded value of "true", turning the
                                        // switch off stores "false", and turning it back on
                                        // removes the entry. A loaded "True" would still count as
                                        // changed.
                                        Switch(checked = açık, onCheckedChange = { mu ->
                                            if (mu.toString() == a.deger) degisen.remove(a.anahtar) else degisen[a.anahtar] = mu.toString()
                                        })
                                    }
                                    else -> OutlinedTextField(value = deger,
                                        onValueChange = { s -> if (s == a.deger) degisen.remove(a.anahtar) else degisen[a.anahtar] = s },
                                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                                        singleLine = a.tur == "number",
                                        textStyle = TextStyle(fontSize = 14.sp),
                                        keyboardOptions = KeyboardOptions(
                                            keyboardType = if (a.tur == "number") KeyboardType.Decimal else KeyboardType.Text))
                                }
                            }
                        }
                    }
                }
                // Bottom spacing so the last card is not flush against the save bar.
                Spacer(modifier = Modifier.height(10.dp))
            }

            // Kaydet çubuğu (yalnız değişiklik varken)
            if (degisen.isNotEmpty()) {
                // The save bar is drawn only while there are pending changes. Its counter is the
                // number of changed settings, and "İptal" discards all of them at once.
                Surface(color = r.yuzey, shadowElevation = 8.dp) {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Text("${degisen.size} değişiklik", color = r.metin, modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.Bold)
                        TextButton(onClick = { degisen.clear() }) { Text("İptal", color = r.metin2,) }
                        // The click handler is built during composition from the scope, the saving
                        // flag, the token, the pending map and the refresh holder. The button is
                        // disabled and shows a spinner while kaydediliyor is true.
                        Button(onClick = AyarlarKaydetTiklama(scope, kaydediliyorS, context, token, degisen, yenileS), enabled = !kaydediliyor,
                            colors = ButtonDefaults.buttonColors(containerColor = r.mor, contentColor = Color.White)) {
                            if (kaydediliyor) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp, color = Color.White)
                            else Text("Kaydet")
                        }
                    }
                }
            }
        } else {
            Box(modifier = Modifier.padding(12.dp)) {
                // Same loading/error switch as the history screen. Retry bumps yenile, which
                // reruns the load effect.
                hata?.let { YHata(it) { yenile++ } } ?: YYukleniyor()
            }
        }
    }
}
// ============================================================
//  KRİTİK ALARM kanalı testi (sessiz moddayken de çalsın diye ALARM sesiyle).
// ============================================================
@Composable
fun KritikAlarmEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    BackHandler(onBack = onGeri)
    // The Do Not Disturb permission is read only once when the screen composes. Returning from
    // system settings does not update it, so "Tekrar oku" re-reads it.
    var dndIzinli by remember { mutableStateOf(dndIzniVar(context)) }

    Column(modifier = Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState())) {
        YGeriBaslik("Kritik alarm", onGeri = onGeri)

        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {

            // Bilgi kartı
            YKart(modifier = Modifier.fillMaxWidth(), vurgu = r.kirmizi) {
                Text("🚨 Acil uyarılar alarm sesiyle çalar", color = r.metin, fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraBold)
                Text("Kurye girişi yok, Getir oturumu bozuk / SMS kodu bekleniyor, sistem sağlığı kritik ve geciken sipariş uyarıları telefonun ALARM ses kanalından çalar: telefon sessizdeyken de duyulur. Normal bildirimler eskisi gibi.",
                    color = r.metin2, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp))
            }

            // Test butonu
            Button(onClick = { testAlarmi(context) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = r.kirmizi, contentColor = Color.White)) { Text("🔊  Sesi test et") }

            // Sistem kanal ayarı
            OutlinedButton(onClick = { kanalAyari(context) },
                modifier = Modifier.fillMaxWidth()) {  Text("🛠  Kanal ayarlarını aç",) }

            // Rahatsız Etme izni
            YKart(modifier = Modifier.fillMaxWidth()) {
                Text("Rahatsız Etmeyin modunda da çalsın", color = r.metin, fontWeight = FontWeight.Bold)
                Text(if (dndIzinli)
                        "✅ İzin verilmiş. Kanal ayarlarında \"Rahatsız Etmeyin'i geçersiz kıl\" açık olmalı."
                     else
                        "Telefon Rahatsız Etmeyin modundayken de çalması için izin ver, sonra kanal ayarlarında \"Rahatsız Etmeyin'i geçersiz kıl\"ı aç.",
                     color = r.metin2, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp))
                Row(modifier = Modifier.padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // The permission button is shown only while access is missing. The activity is
                    // started with NEW_TASK, and any failure to open it becomes a short toast.
                    if (!dndIzinli) TextButton(onClick = {
                        try { context.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                        catch (_: Exception) { Toast.makeText(context, "Ayar ekranı açılamadı", Toast.LENGTH_SHORT).show() }
                    }) {  Text("İzin ver",) }
                    TextButton(onClick = { kanalAyari(context) }) {  Text("Kanal ayarı",) }
                    // Re-reads the permission, updating the card text and the visibility of the
                    // permission button, and shows a toast with the next step for either outcome.
                    TextButton(onClick = {
                        dndIzinli = dndIzniVar(context)
                        if (dndIzinli) Toast.makeText(context, "Şimdi kanal ayarlarında \"Rahatsız Etmeyin'i geçersiz kıl\" açık olmalı.", Toast.LENGTH_LONG).show()
                        else Toast.makeText(context, "Rahatsız Etme için önce izin ver", Toast.LENGTH_SHORT).show()
                    }) {  Text("Tekrar oku",) }
                }
            }
        }
    }
}
// Rahatsız Etmeyin için erişim izni var mı? (Android M+ gerektirir)
internal fun dndIzniVar(context: Context): Boolean {
    // Any exception while reading the notification policy access is reported as no access.
    return try {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        nm.isNotificationPolicyAccessGranted
    } catch (_: Exception) { false }
}

// Test/kurulum: alarm kanalının sistem ayarını aç (ses/önem buradan değişir).
internal fun kanalAyari(context: Context) {
    // FcmService.kanallariOlustur runs before the settings page for the channel id below is
    // opened.
    FcmService.kanallariOlustur(context)
    // On Android O and above, opens the settings page of the channel with id "getir_kritik_alarm".
    // On older versions, where channels do not exist, it opens the app's details page instead.
    val i = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, "getir_kritik_alarm")
    else Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(android.net.Uri.parse("package:${context.packageName}"))
    // NEW_TASK is added to the intent, and if starting the activity throws, a toast is shown
    // instead of a crash.
    try { context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    catch (_: Exception) { Toast.makeText(context, "Ayar ekranı açılamadı", Toast.LENGTH_SHORT).show() }
}

// Test/kurulum: o anda çalacağı gibi (ALARM kanalıyla) örnek bildirim gönder.
@Suppress("MissingPermission")
private fun testAlarmi(context: Context) {
    FcmService.kanallariOlustur(context)
    // The notification is posted on the same channel id that kanalAyari opens. From Android O on,
    // the channel's settings decide its sound and importance, and the priority and alarm category
    // set here mainly matter on older versions.
    val n = NotificationCompat.Builder(context, "getir_kritik_alarm")
        .setSmallIcon(R.drawable.ic_app_logo_foreground)
        .setContentTitle("🚨 Deneme alarmı")
        .setContentText("Acil uyarılar bu sesle çalacak.")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setCategory(NotificationCompat.CATEGORY_ALARM)
        .setAutoCancel(true)
        .build()
    // A fixed tag and id mean repeated test taps replace one notification instead of stacking. A
    // SecurityException from notify is turned into a toast about the notification permission.
    try {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify("deneme_alarm", 3002, n)
    } catch (e: SecurityException) {
        Toast.makeText(context, "Bildirim izni yok: uygulama ayarlarından bildirimlere izin verin", Toast.LENGTH_LONG).show()
    }
}
