package com.dorvano.getirmobiltakip.ui.yonetici

// Verilen indeksteki öğeyi [items] içinden alıp [key] üreticisine verir.
internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
