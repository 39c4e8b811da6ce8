/*
 * Click handler for sending the slip. It closes the confirmation, raises the sending flag, then
 * launches IkmalFisiGonder in the given scope, which clears that flag once the request finishes.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Onayı kapatır, "gönderiliyor"u açar, kalemleri araca yükler. */
internal class IkmalFisiGonderTikla(
    private val kapsam: CoroutineScope,
    private val onay: MutableState<Boolean>,
    private val gonderiliyor: MutableState<Boolean>,
    private val secimler: List<Pair<IkmalKalem, Int>>,
    private val context: Context,
    private val onYuklendi: () -> Unit,
    private val token: String,
    private val f: IkmalFisiYanit,
    private val sonuc: MutableState<TasimaYanit?>,
) : () -> Unit {
    override fun invoke() {
        // Both flags change synchronously before the launch, so the UI shows the sending state
        // immediately.
        onay.value = false; gonderiliyor.value = true
        kapsam.launch { IkmalFisiGonder(secimler, context, onYuklendi, token, f, gonderiliyor, sonuc)() }
    }
}
