/*
 * Turns an index into a key by applying key to that element.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class HavuzIk13<T>(private val key: (T) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index] as T)
}
