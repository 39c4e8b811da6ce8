/*
 * Publish-confirm action: it hides the dialog, sets islemState to "yayinla", then starts yayinla
 * in kapsam so the click returns at once.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Yayin onay diyalogunu kapatir ve yayinlama islemini baslatir. */
internal class VardiyaYayinlaTiklama(
    private val kapsam: CoroutineScope,
    private val yayinSorState: MutableState<Boolean>,
    private val islemState: MutableState<String?>,
    private val context: Context,
    private val token: String,
    private val veriState: MutableState<VardiyaVeri?>,
    private val yenileState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Both states change before the launch, so the UI can show them before yayinla runs.
        yayinSorState.value = false; islemState.value = "yayinla"
        kapsam.launch { yayinla(context, token, veriState, yenileState, islemState) }
    }
}
