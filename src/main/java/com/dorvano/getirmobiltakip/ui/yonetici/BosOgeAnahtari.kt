/*
 * Function object that ignores its argument and always returns null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

object BosOgeAnahtari : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
