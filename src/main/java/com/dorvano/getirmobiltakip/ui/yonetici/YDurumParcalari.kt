package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Ortalanmış yükleniyor göstergesi; metin verilirse altında yazar. */
@Composable
fun YYukleniyor(metin: String? = null) {
    val r = Y.r
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        CircularProgressIndicator(Modifier.size(32.dp), color = r.mor, strokeWidth = 3.dp)
        if (metin != null) Text(metin, color = r.metin2, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

/** Hata mesajı ve altında "Tekrar dene" düğmesi. */
@Composable
fun YHata(mesaj: String, onYenile: () -> Unit) {
    val r = Y.r
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("⚠ $mesaj", color = r.kirmizi, fontSize = 14.sp, textAlign = TextAlign.Center)
        TextButton(onClick = onYenile) {
            Text("↻ Tekrar dene", color = r.mor, fontWeight = FontWeight.Bold)
        }
    }
}

/** Ekranın altındaki sabit onay çubuğu: soldaki ek düğmeler + geniş onay düğmesi. */
@Composable
fun YOnayCubugu(
    metin: String,
    aktif: Boolean,
    onClick: () -> Unit,
    sol: @Composable RowScope.() -> Unit,
) {
    val r = Y.r
    Row(
        Modifier.fillMaxWidth().background(r.cizgi).padding(top = 1.dp)
            .background(r.yuzey).padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        sol()
        Box(
            Modifier.weight(1f).height(48.dp).clip(RoundedCornerShape(14.dp))
                .background(if (aktif) r.mor else r.yuzey2)
                .clickable(enabled = aktif, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // yuzey is near-black in the dark palette and white in the light one, so it reads on
            // either purple.
            Text(
                metin, color = if (aktif) r.yuzey else r.metin2, fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** Yuvarlak, çerçeveli simge düğmesi (ör. "✕", "📤"); aktif değilse soluk ve tıklanmaz. */
@Composable
fun YYuvarlakDugme(metin: String, aktif: Boolean = true, onClick: () -> Unit) {
    val r = Y.r
    Box(
        Modifier.size(48.dp).alpha(if (aktif) 1f else 0.4f).clip(CircleShape)
            .background(r.yuzey2).border(1.dp, r.cizgi, CircleShape)
            .clickable(enabled = aktif, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(metin, color = r.metin, fontSize = 18.sp) }
}

/** Zemin rengi verilen dolgulu metin düğmesi. */
@Composable
fun YTextButton(text: String, onClick: () -> Unit, enabled: Boolean, container: Color) {
    val r = Y.r
    TextButton(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = container, contentColor = Color.White,
            disabledContainerColor = r.yuzey2, disabledContentColor = r.metin2,
        ),
    ) { Text(text, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
}

/** Etiketli raf seçici: seçili rafı gösterir, tıklanınca seçenek menüsü açılır. */
@Composable
fun RafSecici(
    etiket: String,
    secili: String,
    secenekler: List<Pair<String, String>>,
    onSec: (String) -> Unit,
) {
    val r = Y.r
    val acik = remember { mutableStateOf(false) }
    // An empty selection, or a value not among the options, shows as "Seçin".
    val gorunen = secenekler.firstOrNull { it.first == secili }?.second ?: "Seçin"
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(etiket, color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(end = 8.dp))
        Box(Modifier.weight(1f)) {
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(r.yuzey2)
                    .clickable { acik.value = true }.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    gorunen, color = if (secili.isEmpty()) r.metin2 else r.metin, fontSize = 13.sp,
                    fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Text("▾", color = r.metin2, fontSize = 13.sp)
            }
            DropdownMenu(expanded = acik.value, onDismissRequest = { acik.value = false }) {
                secenekler.forEach { (deger, ad) ->
                    DropdownMenuItem(
                        text = { RafSeciciMetni(ad, deger, secili) },
                        onClick = RafSeciciSecimEylemi(onSec, deger, acik),
                    )
                }
            }
        }
    }
}

/**
 * Yazılarak girilen adet alanı; değer maks'ı aşamaz, boş alan null bildirir.
 * plus ise sayının önünde "+" yazar; kompakt dar biçimdir.
 */
@Composable
fun KatsayiAlan(
    deger: Int,
    onDeger: (Int?) -> Unit,
    maks: Int,
    plus: Boolean,
    vurgu: Color,
    kompakt: Boolean,
) {
    // The text follows deger when the caller changes it (e.g. via the +/− buttons).
    var metin by remember(deger) { mutableStateOf(deger.toString()) }
    BasicTextField(
        value = metin,
        onValueChange = { yeni ->
            // Digits only, capped at maks: with maks 12, typing 40 gives 12.
            val n = yeni.filter { it.isDigit() }.take(6).toIntOrNull()?.coerceAtMost(maks)
            metin = n?.toString() ?: ""
            onDeger(n)
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        textStyle = TextStyle(
            color = vurgu, fontSize = if (kompakt) 15.sp else 18.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
        ),
        cursorBrush = SolidColor(vurgu),
        modifier = Modifier.width(if (kompakt) 44.dp else 72.dp),
        decorationBox = { alan ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                if (plus) Text("+", color = vurgu, fontSize = if (kompakt) 15.sp else 18.sp, fontWeight = FontWeight.Bold)
                alan()
            }
        },
    )
}
