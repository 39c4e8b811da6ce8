/*
 * Builds the courier's menu screen in Compose, with navigation rows, a theme picker, an update
 * check and a logout confirmation. Navigation rows only report a route key through onSayfa, and
 * the same keys appear in MENU_SAYFA_ADI. The update check shares three remembered states with
 * CheckUpdateAction and DownloadInstallAction: an in-flight flag, the fetched AppInfoData and a
 * new-version flag. A non-null result opens the result dialog. Logout goes through a confirmation
 * dialog before onCikis is called.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AppInfoData
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YTemaTercihi

/**
 * Keys are the route strings passed to onSayfa from the menu rows; menuSayfaAdi returns "Menü" for
 * any key not listed here.
 */
val MENU_SAYFA_ADI = mapOf(
    "gecmis" to "Geçmiş siparişler", "yakit" to "Yakıt & gerçek km",
    "vardiya" to "Vardiyam", "sifre" to "Şifre değiştir",
)

/**
 * Reads this package's own info; any exception yields "" and 0, and a null versionName also
 * becomes "".
 */
fun surumBilgisi(ctx: Context): Pair<String, Int> = try {
    val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
    // On API 28+ the long version code is narrowed to Int with toInt(); older devices use the
    // deprecated int field.
    val kod = if (Build.VERSION.SDK_INT >= 28) pi.longVersionCode.toInt() else @Suppress("DEPRECATION") pi.versionCode
    (pi.versionName ?: "") to kod
} catch (_: Exception) { "" to 0 }

/** Kurye alt-sayfası: Ayarlar ekranı gibi bölümler, altta çıkış. */
@Composable
fun KuryeMenuEkrani(onSayfa: (String) -> Unit, onCikis: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // Remembered so the package lookup runs once when the screen enters composition, not on every
    // recomposition.
    val (surumAdi, surumKodu) = remember { surumBilgisi(ctx) }
    // Shared with CheckUpdateAction: the in-flight flag, the fetched info and whether it is newer
    // than surumKodu.
    val kontrolEdiliyor = remember { mutableStateOf(false) }
    val bilgi = remember { mutableStateOf<AppInfoData?>(null) }
    val yeniVar = remember { mutableStateOf(false) }
    // Only controls whether the logout confirmation dialog is shown.
    var cikisSor by remember { mutableStateOf(false) }

    // Uses the live selection when set, otherwise the stored preference, with "sistem" as the
    // default.
    val temaSec = YTemaTercihi.secim.value ?: YTemaTercihi.oku(ctx, "sistem")
    // Hours of the first week in the shift data; null when there is no shift data or no weeks.
    val haftaSaat = KuryeDurum.vardiya.value?.haftalar?.firstOrNull()?.toplam_saat

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        YKart(Modifier.fillMaxWidth()) {
            KSatir("🧾", "Geçmiş siparişler", "Gün · hafta · ay, sipariş detayı", ayrac = false, onClick = { onSayfa("gecmis") }) { Text("›") }
            KSatir("⛽", "Yakıt & gerçek km", "Net kazanç, harcanan yakıt, yakıt notu", onClick = { onSayfa("yakit") }) { Text("›") }
            val bugun = KuryeDurum.bugunVardiya()
            val vAlt = when {
                // Hours are appended only when a shift exists today, and toInt() truncates them,
                // so 37.5 shows as "bu hafta 37 saat". Without a shift today, the generic text is
                // shown even when the week's hours are known.
                bugun != null -> "Bugün: $bugun" + (haftaSaat?.let { " · bu hafta ${it.toInt()} saat" } ?: "")
                else -> "Bu hafta ve gelecek hafta"
            }
            KSatir("📅", "Vardiyam", vAlt, onClick = { onSayfa("vardiya") }) { Text("›") }
        }

        YKart(Modifier.fillMaxWidth()) {
            // Any value other than "koyu" or "acik", including "sistem", shows the
            // follow-the-phone label.
            KSatir("🌗", "Tema", when (temaSec) {
                "koyu" -> "Koyu"
                "acik" -> "Açık"
                else -> "Telefonun ayarına göre"
            }, ayrac = false)
            Row(Modifier.padding(bottom = 6.dp), horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.Top) {
                // The chip whose code equals temaSec is marked selected; tapping a chip stores its
                // code through YTemaTercihi.yaz.
                listOf("sistem" to "Sistem", "acik" to "Açık", "koyu" to "Koyu").forEach { (kod, ad) ->
                    YHap(ad, secili = temaSec == kod, tikla = { YTemaTercihi.yaz(ctx, kod) })
                }
            }
            KSatir("🔑", "Şifre değiştir", null, onClick = { onSayfa("sifre") }) { Text("›") }
            val yuklu = "Yüklü sürüm: v$surumAdi (kod $surumKodu)"
            // Kontrol sürerken satır tıklanamaz; CheckUpdateAction bayrağı hemen açar, AppInfoCallback
            // yeniVar'ı bilgi'den önce yazar ve bayrağı kapatır.
            val kontrol: (() -> Unit)? = if (kontrolEdiliyor.value) null else CheckUpdateAction(surumKodu, ctx, kontrolEdiliyor, yeniVar, bilgi)
            // The trailing mark switches to an ellipsis while a check runs, so the disabled state
            // is visible.
            KSatir("⬇️", "Güncellemeleri kontrol et", yuklu, onClick = kontrol) {
                Text(if (kontrolEdiliyor.value) "…" else "›", color = r.metin2)
            }
        }

        // Only opens the confirmation; logging out itself waits for the dialog's confirm button.
        KDugme("⎋  Oturumu kapat", ikincil = true, renk = r.kirmizi, onClick = { cikisSor = true })
        Text("Örnek Kurye · v$surumAdi", Modifier.fillMaxWidth().padding(top = 4.dp), color = r.metin2, fontSize = 11.sp, textAlign = TextAlign.Center)
    }

    // Confirm hides the dialog before calling onCikis; dismissing or tapping outside only hides
    // it.
    if (cikisSor) {
        AlertDialog(
            onDismissRequest = { cikisSor = false },
            confirmButton = {
                TextButton(onClick = { cikisSor = false; onCikis() }) {
                    Text("Çıkış yap", color = r.kirmizi, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = { TextButton(onClick = { cikisSor = false }) { Text("Vazgeç") } },
            title = { Text("Oturumu kapat") },
            text = { Text("Oturumu kapatmak istediğinize emin misiniz?") },
        )
    }

    // The result dialog shows whenever bilgi holds a value, and every close path sets it back to
    // null.
    bilgi.value?.let { b ->
        AlertDialog(
            onDismissRequest = { bilgi.value = null },
            confirmButton = {
                Button(onClick = if (yeniVar.value) DownloadInstallAction(b, ctx, bilgi) else { { bilgi.value = null } }, colors = ButtonDefaults.buttonColors(containerColor = SARI, contentColor = SARI_YAZI)) {
                    Text(if (yeniVar.value) "İndir" else "Tamam")
                }
            },
            dismissButton = { TextButton(onClick = { bilgi.value = null }) { Text("Kapat") } },
            title = { Text(if (yeniVar.value) "Yeni güncelleme var 🚀" else "Uygulamanız güncel ✅", color = if (yeniVar.value) r.mor else r.yesil, fontWeight = FontWeight.ExtraBold) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(if (yeniVar.value) "Yeni sürüm v${b.version_name} (kod ${b.version_code}) indirilebilir."
                         else "En güncel sürümü (v${b.version_name}) kullanıyorsunuz.")
                    // Release notes get their own boxed block only when they are neither null nor
                    // blank.
                    if (!b.release_notes.isNullOrBlank()) {
                        Text(
                            "Sürüm notları:\n${b.release_notes}",
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(r.yuzey2).padding(10.dp),
                            color = r.metin2, fontSize = 12.5.sp,
                        )
                    }
                }
            },
        )
    }
}

/** kurye alt-sayfası yolları → ad. */
fun menuSayfaAdi(yol: String): String = MENU_SAYFA_ADI[yol] ?: "Menü"
