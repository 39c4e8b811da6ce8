/*
 * Closes the SF cancel dialog's confirmation prompt by setting onaySor false, without calling
 * gonder.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/**
 * SfIptalDiyalog, Iptal.
 */
private class SfIptalIptalTiklama(private val onaySor: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onaySor.value = false
    }
}
