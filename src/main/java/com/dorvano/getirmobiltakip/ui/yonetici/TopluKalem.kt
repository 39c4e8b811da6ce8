/*
 * Item record whose fields are all optional; adet falls back to 0 when absent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TopluKalem(val id: String? = null, val ad: String? = null, val adet: Int = 0, val kaynak: String? = null, val hedef: String? = null, val tur: String? = null)
