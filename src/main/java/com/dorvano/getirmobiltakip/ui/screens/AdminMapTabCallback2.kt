/*
 * Another no-op string callback that discards whatever value it receives.
 */
package com.dorvano.getirmobiltakip.ui.screens

internal object AdminMapTabCallback2 : (String) -> Unit {
    override operator fun invoke(it: String) {
    }
}
