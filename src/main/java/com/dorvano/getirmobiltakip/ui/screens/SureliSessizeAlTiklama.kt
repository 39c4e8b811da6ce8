/*
 * Click handler that passes its stored token, states and dk to sessizeAlSatiriSessize.
 * SessizeAlTiklama passes 0 in dk's place.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SureliSessizeAlTiklama(
    private val dk: Int,
    private val token: String,
    private val bitis: MutableState<Double>,
    private val mesaj: MutableState<String?>,
) : () -> Unit {
    override fun invoke() { sessizeAlSatiriSessize(token, bitis, mesaj, dk) }
}
