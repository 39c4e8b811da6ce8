/*
 * Request body for postTopluCek; topluCekOnizle leaves plakalar null and sets onizleme true.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TopluIstek(val tur: String, val plakalar: List<String>? = null, val onizleme: Boolean = false)
