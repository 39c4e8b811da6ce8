package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.mutableStateOf

/** App süreci boyunca kalan önbellek. */
object KomutaOnbellek {
    /**
     * Compose state stays null until first set; readers recompose when it is replaced.
     */
    val veri = mutableStateOf<KomutaYanit?>(null)
}
