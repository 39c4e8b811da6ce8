/*
 * Builds the confirm-button click handler: it closes the confirmation dialog, marks the send as
 * running, then launches franchiseItirazGonder in the given scope, which later resets the running
 * flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** İtiraz gönder butonu tıklama işlemi. */
internal fun franchiseItirazOnayTikla(
    kapsam: CoroutineScope,
    onaySor: MutableState<Boolean>,
    calisiyor: MutableState<Boolean>,
    yenile: () -> Unit,
    token: String,
    f: UhFranchise,
    metin: MutableState<String>,
    tip: MutableState<String>,
    context: Context
): () -> Unit = {
    onaySor.value = false
    calisiyor.value = true
    kapsam.launch {
        franchiseItirazGonder(yenile, token, f, metin, tip, calisiyor, context)
    }
}
