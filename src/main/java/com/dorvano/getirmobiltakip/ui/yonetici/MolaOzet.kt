/*
 * Two integer counts, molada and asim, both defaulting to zero when not supplied.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class MolaOzet(
    val molada: Int = 0,
    val asim: Int = 0
)
