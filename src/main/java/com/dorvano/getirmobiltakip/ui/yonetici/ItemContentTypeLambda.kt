/*
 * Adapts a per-item contentType function so that callers can query it by list index.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import kotlin.jvm.internal.Lambda

/** Dizindeki öğeyi bulup contentType fonksiyonuna verir. */
class ItemContentTypeLambda(private val contentType: (Any?) -> Any?,
                            private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * An index outside items throws instead of returning null.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
