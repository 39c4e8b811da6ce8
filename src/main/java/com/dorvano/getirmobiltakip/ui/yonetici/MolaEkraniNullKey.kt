/*
 * A function object that ignores its argument and always returns null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal object MolaEkraniNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
