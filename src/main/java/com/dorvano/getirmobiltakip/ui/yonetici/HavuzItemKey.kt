/*
 * Turns a per-item key function into an index-based one by reading items at that position.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

class HavuzItemKey(
    private val key: (AdminRefillQueueItem) -> Any,
    private val items: List<AdminRefillQueueItem>
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
