/*
 * Result entry listed in TopluYanit.araclar; success and kismi default to false when absent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TopluSonuc(val plaka: String? = null, val kurye: String? = null, val success: Boolean = false, val kismi: Boolean = false, val ozet: String? = null)
