/*
 * Builds the admin UI theme from two fixed palettes. The palette is chosen from the stored
 * preference and turned into a matching Material 3 color scheme. Children get both through
 * LocalYRenk and MaterialTheme.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Yönetici arayüzü için iki tema: Koyu ve Açık. Varsayılan AÇIK.
 *
 * Renkler hem YRenkler üzerinden (LocalYRenk) hem de M3 ColorScheme olarak birlikte sağlanır.
 */
val YAcik = YRenkler(
    false,
    Color(0xFFF6F4FB), Color(0xFFFFFFFF), Color(0xFFF1EDFB), Color(0xFFEEEBF4),
    Color(0xFF302743), Color(0xFF716D80), Color(0xFF5D3EBC), Color(0xFFE9E0FC),
    Color(0xFFFFD740), Color(0xFF16965F), Color(0xFFE05252), Color(0xFFD97706),
    Color(0xFF2F6FE0)
)

val YKoyu = YRenkler(
    true,
    Color(0xFF16131D), Color(0xFF221E2C), Color(0xFF2C2738), Color(0xFF2F2A3B),
    Color(0xFFECE8F6), Color(0xFFA39CB5), Color(0xFFB39BFF), Color(0xFF3A2F5C),
    Color(0xFFFFD740), Color(0xFF4FD59A), Color(0xFFFF8A8A), Color(0xFFFDBA74),
    Color(0xFF7DB4FF)
)

/**
 * A static local with a dark default, so content outside any provider reads the dark palette, not
 * the light one.
 */
val LocalYRenk = staticCompositionLocalOf { YKoyu }

/** Mor degrade: koyu temada iki, açık temada üç duraklı. */
val YMorDegrade: List<Color>
    /**
     * Composable because it reads Y.r.koyu, so the gradient stops follow whichever palette is
     * currently provided.
     */
    @Composable get() = if (Y.r.koyu)
        listOf(Color(0xFF3B2A7A), Color(0xFF2A1D5C))
    else
        listOf(Color(0xFF6A49CC), Color(0xFF5D3EBC), Color(0xFF4B2FA6))

/** Seçili temayı ("koyu", "acik" ya da "sistem") uygular (varsayılan AÇIK). */
@Composable
fun YoneticiTema(varsayilan: String = "acik", icerik: @Composable () -> Unit) {
    val ctx = LocalContext.current
    // The choice comes from a state-backed cache, so a later YTemaTercihi.yaz recomposes this
    // theme. The varsayilan argument only matters on the very first read.
    val secim = YTemaTercihi.oku(ctx, varsayilan)
    // Any string other than koyu or sistem, including unknown ones, falls back to the light
    // palette.
    val renkler = when (secim) {
        "koyu" -> YKoyu
        "sistem" -> if (isSystemInDarkTheme()) YKoyu else YAcik
        else -> YAcik
    }
    // Roles not passed here keep the Material defaults of the light or dark base. onPrimary is the
    // only role not taken from the palette.
    val scheme = if (renkler.koyu) darkColorScheme(
        primary = renkler.mor, onPrimary = Color(0xFF14102A),
        secondary = renkler.sari, secondaryContainer = renkler.morYumusak,
        background = renkler.zemin, onBackground = renkler.metin,
        surface = renkler.yuzey, onSurface = renkler.metin,
        surfaceVariant = renkler.yuzey2, onSurfaceVariant = renkler.metin2,
        error = renkler.kirmizi, outline = renkler.cizgi,
        surfaceContainer = renkler.yuzey, surfaceContainerHigh = renkler.yuzey2
    ) else lightColorScheme(
        primary = renkler.mor, onPrimary = Color.White,
        secondary = renkler.sari, secondaryContainer = renkler.morYumusak,
        background = renkler.zemin, onBackground = renkler.metin,
        surface = renkler.yuzey, onSurface = renkler.metin,
        surfaceVariant = renkler.yuzey2, onSurfaceVariant = renkler.metin2,
        error = renkler.kirmizi, outline = renkler.cizgi,
        surfaceContainer = renkler.yuzey, surfaceContainerHigh = renkler.yuzey2
    )
    CompositionLocalProvider(LocalYRenk provides renkler) {
        MaterialTheme(colorScheme = scheme, content = icerik)
    }
}

/** Eski ekranlar için sabit Koyu renklerle çerçeve. */
@Composable
fun EskiEkranCercevesi(icerik: @Composable () -> Unit) {
    // Ignores the stored preference and is always dark. Its background and surface are fixed
    // values, so they differ from YoneticiTema's dark scheme.
    CompositionLocalProvider(LocalYRenk provides YKoyu) {
        val scheme = darkColorScheme(
            primary = YKoyu.mor, secondary = YKoyu.sari,
            background = Color(0xFF020617), surface = Color(0xFF0F172A)
        )
        MaterialTheme(colorScheme = scheme, content = icerik)
    }
}

/**
 * Null or blank input, and any string parseColor rejects by throwing, both return varsayilan.
 */
fun renkCoz(hex: String?, varsayilan: Color): Color = try {
    if (!hex.isNullOrBlank()) Color(android.graphics.Color.parseColor(hex)) else varsayilan
} catch (e: Exception) { varsayilan }
