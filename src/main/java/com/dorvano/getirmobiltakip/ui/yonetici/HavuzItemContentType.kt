/*
 * Adapts a per-item content-type function to index form, reading items at the given position on
 * each call.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem

class HavuzItemContentType(
    private val contentType: (AdminRefillQueueItem) -> Any,
    private val items: List<AdminRefillQueueItem>
) : (Int) -> Any {
    override fun invoke(p1: Int) = contentType(items[p1])
}
