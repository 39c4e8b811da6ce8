/*
 * A function object that returns null for every item passed in.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

object HavuzIk8 : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
