/*
 * Orders live orders by elapsed_min with the largest first, by comparing b against a; a missing
 * elapsed_min counts as 0.0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.ActiveOrderLive
import java.util.Comparator

// Aktif siparişler: elapsed_min azalan
class HavuzElapsedComparator : Comparator<ActiveOrderLive> {
    override fun compare(a: ActiveOrderLive, b: ActiveOrderLive): Int =
        compareValues(b.elapsed_min ?: 0.0, a.elapsed_min ?: 0.0)
}
