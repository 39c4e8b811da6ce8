/*
 * Wraps reads and writes of Compose MutableState holders in small named functions, starts a
 * barcode scan, and draws a selectable chip. Each getter just returns the holder's current value
 * and each setter assigns it, so callers that read during composition are recomposed when a setter
 * changes the value. The scan function only builds ScanOptions and hands them to a launcher
 * supplied by the caller, and the result comes back through that launcher. The chip takes its
 * colours from Y.r and reports taps only through onClick, leaving selection state to the caller.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

// State readers and setters used by the vehicle operations screen.

internal fun aramaAracDegeri(aramaArac: MutableState<String>) =
    aramaArac.value

internal fun aramaMetniDegeri(aramaMetni: MutableState<String>) =
    aramaMetni.value

private fun toastDegeri(toast: MutableState<Pair<String, Long>?>) =
    toast.value

private fun detayDegeri(detay: MutableState<AracIslemYanit?>) =
    detay.value

internal fun listeDegeri(liste: MutableState<List<AracBilgi>>) =
    liste.value

private fun seciliAracDegeri(seciliArac: MutableState<String>) =
    seciliArac.value

private fun akisAcikDegeri(akisAcik: MutableState<Boolean>) =
    akisAcik.value

/**
 * Assigning value marks the state as changed, so composables that read it through the matching
 * getter recompose; the other setters below behave the same way.
 */
private fun akisAcikAyarla(akisAcik: MutableState<Boolean>, value: Boolean) {
    akisAcik.value = value
}

private fun akisKatDegeri(akisKat: MutableState<String>) =
    akisKat.value

private fun akisAracDegeri(akisArac: MutableState<String>) =
    akisArac.value

private fun akisSepetDegeri(
    akisSepet: MutableState<List<Pair<Satir, Int>>>,
) = akisSepet.value

private fun akisTasiyiciDegeri(akisTasiyici: MutableState<Boolean>) =
    akisTasiyici.value

internal fun akisTasiyiciAyarla(akisTasiyici: MutableState<Boolean>, value: Boolean) {
    akisTasiyici.value = value
}

private fun akisYakitDegeri(akisYakit: MutableState<TasimaYanit?>) =
    akisYakit.value

internal fun akisKmGirisiDegeri(akisKmGirisi: MutableState<Int>) =
    akisKmGirisi.value

internal fun akisKmGirisiAyarla(akisKmGirisi: MutableState<Int>, value: Int) {
    akisKmGirisi.value = value
}

private fun gercekDegeri(gerçek: MutableState<Boolean>) =
    gerçek.value

private fun gercekAyarla(gerçek: MutableState<Boolean>, value: Boolean) {
    gerçek.value = value
}

private fun bekleyenYakitDegeri(bekleyenYakit: MutableState<YzKomutYanit?>) =
    bekleyenYakit.value

private fun aciklamaDegeri(aciklama: MutableState<String>) =
    aciklama.value

private fun kapatDegeri(kapat: MutableState<Boolean>) =
    kapat.value

internal fun kapatAyarla(kapat: MutableState<Boolean>, value: Boolean) {
    kapat.value = value
}

internal fun aracIslemEkraniTaramaBaslat(
    launcher: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>,
) {
    // launch returns at once, and the scanned text arrives later as a ScanIntentResult in the
    // callback registered with this launcher. Beep and locked orientation are fixed here, so every
    // scan started from this screen behaves the same.
    launcher.launch(
        ScanOptions()
            .setPrompt("Ürün barkodunu okutun")
            .setBeepEnabled(true)
            .setOrientationLocked(true)
            .setCaptureActivity(CaptureActivity::class.java),
    )
}

// Selectable chip; filled with the accent colour when selected.
@Composable
internal fun KatCip(metin: String, secili: Boolean, onClick: () -> Unit) {
    val r = Y.r
    // Modifier order matters: clip comes before background and clickable so the fill and the
    // ripple stay inside the 20dp rounded shape, and padding comes last so the spacing sits inside
    // the coloured, tappable area rather than outside it.
    Text(
        metin,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        color = if (secili) Color.White else r.metin,
        maxLines = 1,
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (secili) r.mor else r.yuzey)
            .border(1.dp, if (secili) r.mor else r.cizgi, RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
