package com.dorvano.getirmobiltakip.ui.yonetici

// Verilen indeksteki öğeyi [items] içinden alıp [contentType] üreticisine verir.
internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
