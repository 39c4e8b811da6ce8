/*
 * Send-button click handler that raises the sending flag, then launches the send task in the given
 * scope.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BildirimGonderTiklama(
    private val kapsam: CoroutineScope,
    private val gonderiliyor: MutableState<Boolean>,
    private val context: Context,
    private val onKapat: () -> Unit,
    private val ad: String,
    private val baslik: MutableState<String>,
    private val mesaj: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Set synchronously, so the label changes before the coroutine runs; the task clears it
        // afterwards.
        gonderiliyor.value = true
        kapsam.launch {
            BildirimGonderGorevi(context, onKapat, ad, baslik, mesaj, gonderiliyor).calistir()
        }
    }
}
