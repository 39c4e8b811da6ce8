/*
 * Draws a square product thumbnail of size boyut, taking its picture from resim when that starts
 * with "http", otherwise from UrunResimleri.bul(ad, id), and showing a box emoji when neither
 * gives a URL. Tapping a thumbnail that has a URL sets the remembered buyuk flag, which opens a
 * dialog with a larger copy. Tapping the dialog card or dismissing it clears the flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * A non-null resim that does not start with "http", such as a local path, is ignored and the
 * catalog lookup decides instead.
 */
@Composable
fun UrunResmi(ad: String, id: String? = null, resim: String? = null, boyut: Dp = 48.dp) {
    val context = LocalContext.current
    val r = Y.r

    // Katalog resimlerini arka planda bir kez hazırla.
    LaunchedEffect(Unit) { UrunResimleri.hazirla(context.applicationContext) }

    // Öncelik: http ile başlayan özel resim > katalogdaki eşleşme (ad, id).
    val url = resim?.takeIf { it.startsWith("http") }
        ?: UrunResimleri.bul(ad, id)

    // remember keeps this flag across recompositions only, unlike rememberSaveable, so an open
    // preview closes on a configuration change such as rotation.
    var buyuk by remember { mutableStateOf(false) }

    // clip comes before background so the tint follows the rounded corners. clickable is added
    // only when url is non-null, so the emoji placeholder does not react to taps.
    Box(
        modifier = Modifier
            .size(boyut).clip(RoundedCornerShape(10.dp))
            .background(r.mor.copy(alpha = 0.08f))
            .then(if (url != null) Modifier.clickable { buyuk = true } else Modifier),
        contentAlignment = Alignment.Center
    ) {
        if (url == null) {
            // The emoji scales with the box. At the default 48.dp it is 48 × 0.4 = 19.2.sp.
            Text("📦", fontSize = (boyut.value * 0.4f).sp)
        } else {
            // size(256) limits the decoded bitmap to 256 px for the small thumbnail. The dialog
            // request below has no size, so Coil sizes it from its 280.dp target.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(url).size(256).crossfade(true).build(),
                contentDescription = ad,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().padding(3.dp)
            )
        }
    }

    // Büyük önizleme — resmin tamamı, beyaz çerçeve üzerinde.
    if (buyuk && url != null) {
        // onDismissRequest also fires on back press and on taps outside the dialog.
        Dialog(onDismissRequest = { buyuk = false }) {
            // clickable sits before padding, so a tap anywhere on the white card, padding
            // included, closes the preview.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.White)
                    .clickable { buyuk = false }
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(url).crossfade(true).build(),
                    contentDescription = ad,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(280.dp)
                )
                // A blank name gets no caption, leaving only the image and the hint.
                if (ad.isNotBlank()) Text(ad,
                    color = Color.Black, fontWeight = FontWeight.Bold,
                    fontSize = 15.sp, textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 10.dp))
                Text("Kapatmak için dokunun",
                    color = Color.Gray, fontSize = 11.sp,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}
