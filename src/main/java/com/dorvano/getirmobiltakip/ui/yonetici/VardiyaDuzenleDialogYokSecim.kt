/*
 * Callback that reports no range to onSec, with the flag false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class VardiyaDuzenleDialogYokSecim(
    private val onSec: (List<Int>?, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSec(null, false)
    }
}
