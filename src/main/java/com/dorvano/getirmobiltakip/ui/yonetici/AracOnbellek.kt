package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.mutableStateOf

// Araç ekranı durumu ve dışarıdan atanan geri çağrılar
object AracOnbellek {
    /**
     * Null until a screen assigns it, so call it with ?.invoke().
     */
    var tara: (() -> Unit)? = null
    val ara = mutableStateOf("")
    val mod = mutableStateOf("ikmal")
    val altBaslik = mutableStateOf<String?>(null)
    val calisiyor = mutableStateOf(false)
    var ses: (() -> Unit)? = null
}
