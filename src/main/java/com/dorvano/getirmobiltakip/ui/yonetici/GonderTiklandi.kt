package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/**
 * bekliyor is fixed when this is built, but giris.value is read at click time.
 */
private class GonderTiklandi(private val giris: MutableState<String>, private val bekliyor: Boolean, private val gecmis: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.Pair<String, String?>>, private val kapsam: kotlinx.coroutines.CoroutineScope, private val token: String) : kotlin.jvm.functions.Function0<Unit> { override fun invoke() { sorSekmesiGonder(bekliyor, gecmis, kapsam, giris, token, giris.value) } }
