/*
 * No-argument callback that closes the order detail by setting the shared siparisDetay holder to
 * null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearSiparisDetay(val siparisDetay: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        siparisDetay.value = null
    }
}
