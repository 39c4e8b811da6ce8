/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

private object HareketIcerikTuruYok : (Any?) -> Nothing? {
  override fun invoke(p1: Any?): Nothing? = null
}
