/*
 * Looks up the row, which may be null, at an index and returns the key function's result for it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/** items-bloğunun dizinden öğe anahtarına eşleyicisi. */
class OgeAnahtarSecici internal constructor(
    private val key: (Any?) -> Any,
    private val items: List<Satir?>,
) : (Int) -> Any {
    override fun invoke(i: Int) = key(items[i])
}
