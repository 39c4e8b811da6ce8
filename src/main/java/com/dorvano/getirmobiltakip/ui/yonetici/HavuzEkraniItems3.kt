/*
 * Turns an index into a content type by applying contentType to that element.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class HavuzIk2<T>(private val contentType: (T) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index] as T)
}
