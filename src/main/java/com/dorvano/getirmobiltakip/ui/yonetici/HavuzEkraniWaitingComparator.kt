/*
 * Sorts pool orders by waiting_min descending, by comparing b against a; a missing waiting_min
 * counts as 0.0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.AdminPoolOrder
import java.util.Comparator

// waiting_min azalan (en bekleyen üstte)
class HavuzWaitingComparator : Comparator<AdminPoolOrder> {
    override fun compare(a: AdminPoolOrder, b: AdminPoolOrder): Int =
        compareValues(b.waiting_min ?: 0.0, a.waiting_min ?: 0.0)
}
