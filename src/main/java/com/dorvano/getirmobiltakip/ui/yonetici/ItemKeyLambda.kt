/*
 * Turns a per-item key function into an index-based lookup over items.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import kotlin.jvm.internal.Lambda

/** Dizindeki öğeyi bulup key fonksiyonuna verir. */
class ItemKeyLambda(private val key: (Any?) -> Any?,
                    private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * An out-of-range index throws instead of returning null.
     */
    override fun invoke(p1: Int): Any? = key(items[p1])
}
