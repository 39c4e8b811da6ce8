/*
 * An action that discards the fetched app info by resetting the bilgi holder to null.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData

private class DismissUpdateAction(private val bilgi: MutableState<AppInfoData?>) : () -> Unit {
    override fun invoke() {
        bilgi.value = null
    }

}
