/*
 * Adapts a per-courier content-type lambda to an index-based lookup into items.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal class MolaEkraniItemContentType(
    private val contentType: (MolaKurye) -> String,
    private val items: List<MolaKurye>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = contentType(items[p1])
}
