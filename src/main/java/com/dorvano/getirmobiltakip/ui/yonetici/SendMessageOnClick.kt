/*
 * Click handler that closes the confirmation, marks sending as true and launches the send in the
 * given scope; the coroutine clears the sending flag when the request returns.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMessageOnClick(val scope: CoroutineScope, val gonderOnay: MutableState<Boolean>, val gonderiliyor: MutableState<Boolean>, val context: Context, val token: String, val kid: String, val yeniMesaj: MutableState<String>, val veri: MutableState<UhDetay?>) : () -> Unit {
    override fun invoke() {
        gonderOnay.value = false
        // Set before launching so the label switches at once.
        gonderiliyor.value = true
        scope.launch {
            sendMessageCoroutine(context, token, kid, yeniMesaj, gonderiliyor, veri)
        }
    }
}
