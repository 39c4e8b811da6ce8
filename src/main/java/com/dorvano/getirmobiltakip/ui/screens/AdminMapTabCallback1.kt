/*
 * Shared no-op string callback that ignores its argument and does nothing.
 */
package com.dorvano.getirmobiltakip.ui.screens

internal object AdminMapTabCallback1 : (String) -> Unit {
    override operator fun invoke(it: String) {
    }
}
