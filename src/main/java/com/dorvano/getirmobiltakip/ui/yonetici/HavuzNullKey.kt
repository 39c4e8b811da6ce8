/*
 * A function object that ignores its argument and always returns null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

class HavuzNullKey : (Any) -> Nothing? {
    override fun invoke(p1: Any) = null
}
