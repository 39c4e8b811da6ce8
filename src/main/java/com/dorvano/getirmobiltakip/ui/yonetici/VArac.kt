/*
 * Immutable record in which every field has a default: damacana and kalan_siparis start at zero,
 * and the strings and dolum_dk start at null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VArac(val plaka: String? = null, val kurye: String? = null, val damacana: Int = 0, val kalan_siparis: Int = 0, val bitis: String? = null, val oneri: String? = null, val metin: String? = null, val dolum_dk: Double? = null)
