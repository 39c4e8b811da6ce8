/*
 * Returns null for every index, but indexes items first, so an out-of-range index throws.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private class SorSekmesiTurBelirtici(private val items: List<Any?>) : kotlin.Function1<Int, Any?> { override fun invoke(it: Int): Any? { items[it]; return null } }
