/*
 * Fetches the row, which may be null, at an index and returns the content-type function's result
 * for it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/** items-bloğunun dizinden içerik türüne eşleyicisi. */
class OgeIcerikTuruSecici internal constructor(
    private val contentType: (Any?) -> Any,
    private val items: List<Satir?>,
) : (Int) -> Any {
    override fun invoke(i: Int) = contentType(items[i])
}
