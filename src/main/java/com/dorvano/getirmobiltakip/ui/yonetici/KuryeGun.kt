/*
 * One entry of KuryeDetayYanit's gunluk list; missing values default to null, siparis to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KuryeGun(
    val tarih: String? = null,
    val etiket: String? = null,
    val siparis: Int = 0
)
