/*
 * Value holder whose counts default to zero and whose sebepler list may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKokBugun(val siparis: Int = 0, val gec: Int = 0, val sebepler: List<VSebep>? = null)
