/*
 * Click handler that calls sessizeAlSatiriSessize with its stored token and states, plus a fixed
 * last argument of 0.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SessizeAlTiklama(
    private val token: String,
    private val bitis: MutableState<Double>,
    private val mesaj: MutableState<String?>,
) : () -> Unit {
    override fun invoke() { sessizeAlSatiriSessize(token, bitis, mesaj, 0) }
}
