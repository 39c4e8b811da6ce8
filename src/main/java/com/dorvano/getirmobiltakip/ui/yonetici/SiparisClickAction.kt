/*
 * Click handler that passes the live order's order_id to onSiparis on each invocation.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.ActiveOrderLive

internal class SiparisClickAction(
    private val onSiparis: (String) -> Unit,
    private val live: ActiveOrderLive,
) : () -> Unit {
    override fun invoke() = onSiparis(live.order_id)
}
