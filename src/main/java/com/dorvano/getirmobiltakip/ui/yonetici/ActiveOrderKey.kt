/*
 * Builds a lazy-list key for an active order by prefixing its order_id with "a_".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.ActiveOrderLive

private class ActiveOrderKey : (ActiveOrderLive) -> Any {
    override fun invoke(it: ActiveOrderLive): Any = "a_${it.order_id}"
}
