/*
 * Stores the admin theme choice in SharedPreferences and mirrors it in Compose state, so
 * composables reading it update when it changes.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.mutableStateOf

object YTemaTercihi {
    private const val ANAHTAR = "y_tema"

    val secim = mutableStateOf<String?>(null)

    fun oku(c: Context, varsayilan: String = "acik"): String {
        // Once a value is cached, storage is not read again and varsayilan is ignored.
        secim.value?.let { return it }
        val deger = c.getSharedPreferences("yonetici", Context.MODE_PRIVATE)
            .getString(ANAHTAR, varsayilan)!!
        secim.value = deger
        return deger
    }

    fun yaz(c: Context, v: String) {
        c.getSharedPreferences("yonetici", Context.MODE_PRIVATE).edit().putString(ANAHTAR, v).apply()
        // apply writes asynchronously, but the state update makes the new choice visible at once.
        secim.value = v
    }
}
