/*
 * Callback that reports no range to onSec, with the flag true.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class VardiyaDuzenleDialogBosSecim(
    private val onSec: (List<Int>?, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSec(null, true)
    }
}
