/*
 * Wraps an optional list of YolKriterSatir rows, which is null when none is given.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKriterBugun(
    val satirlar: List<YolKriterSatir>? = null
)
