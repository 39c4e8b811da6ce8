/*
 * Click handler that forwards the order's courier_name to onKurye and does nothing when it is
 * null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.ActiveOrderLive

internal class KuryeClickAction(
    private val order: ActiveOrderLive,
    private val onKurye: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        order.courier_name?.let { adi -> onKurye(adi) }
    }
}
