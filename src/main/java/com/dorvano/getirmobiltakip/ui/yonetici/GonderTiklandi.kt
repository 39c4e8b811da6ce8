/*
 * Zero-argument action that submits the input through sorSekmesiGonder. The bekliyor flag is fixed
 * when the action is built, but the text is read anew on each invoke.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class GonderTiklandi(
    private val giris: MutableState<String>,
    private val bekliyor: Boolean,
    private val gecmis: SnapshotStateList<Pair<String, String?>>,
    private val kapsam: CoroutineScope,
    private val token: String,
) : () -> Unit {
    override fun invoke() {
        sorSekmesiGonder(bekliyor, gecmis, kapsam, giris, token, giris.value)
    }
}
