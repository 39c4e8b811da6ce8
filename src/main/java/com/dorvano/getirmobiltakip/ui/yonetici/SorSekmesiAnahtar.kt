/*
 * Adapts a key function taking (index, item) into one that takes only the index.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class SorSekmesiAnahtar(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : kotlin.Function1<Int, Any?> { override fun invoke(it: Int): Any? = key(it, items[it]) }
