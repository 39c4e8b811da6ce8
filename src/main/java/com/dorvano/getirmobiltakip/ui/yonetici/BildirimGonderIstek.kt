/*
 * Groups the required hedef, kisiler, baslik and mesaj; sekme is the only field with a default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class BildirimGonderIstek(
    val hedef: String,
    val kisiler: List<String>,
    val baslik: String,
    val mesaj: String,
    val sekme: String = "",
)
