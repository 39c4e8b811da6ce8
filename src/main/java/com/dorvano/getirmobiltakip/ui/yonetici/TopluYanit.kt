/*
 * Response from postTopluCek; only success has a non-null default, so every other field, including
 * plan and araclar, may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TopluYanit(val success: Boolean = false, val kismi: Boolean? = null, val onizleme: Boolean? = null, val baslik: String? = null, val plan: List<TopluArac>? = null, val toplam_adet: Int? = null, val ozet: String? = null, val message: String? = null, val araclar: List<TopluSonuc>? = null)
