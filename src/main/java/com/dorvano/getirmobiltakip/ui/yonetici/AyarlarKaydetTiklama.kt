/*
 * Click handler that sends all pending setting changes in one postAyarlar request and reports the
 * result in a long toast. It sets kaydediliyor around the call and increments the yenile counter
 * once something was saved.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AyarlarKaydetTiklama(
    private val kapsam: CoroutineScope,
    private val kaydediliyor: MutableState<Boolean>,
    private val context: Context,
    private val token: String,
    private val degisen: SnapshotStateMap<String, String>,
    private val yenile: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Set before launching so the label changes at once, not after the coroutine starts.
        kaydediliyor.value = true
        kapsam.launch {
            val (yanit, hata) = yIstek { RetrofitClient.instance.postAyarlar(token, AyarKaydetIstek(degisen.toMap())) }
            kaydediliyor.value = false
            // Prefer the server's message, then the request error.
            val msg = yanit?.message ?: hata ?: "Kaydedilemedi"
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            // Only a non-empty kaydedilen counts as saved; a null reply or empty list leaves
            // yenile unchanged.
            if (!yanit?.kaydedilen.isNullOrEmpty()) {
                yenile.value = yenile.value + 1
            }
        }
    }
}
