/*
 * Maps a list index to its courier's key through the given key lambda.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal class MolaEkraniItemKey(
    private val key: (MolaKurye) -> String,
    private val items: List<MolaKurye>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
