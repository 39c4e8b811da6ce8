package com.dorvano.getirmobiltakip.ui.yonetici

import kotlin.jvm.internal.Lambda

/** items() için varsayılan contentType: her öğe için null döner. */
object NullContentType : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Every item gets the same null type, so no item is told apart.
     */
    override fun invoke(p1: Any?): Any? = null
}
