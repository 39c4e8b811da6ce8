/*
 * Holds one cell's mevcut, hedef and eksik counts, each defaulting to zero.
 */
package com.dorvano.getirmobiltakip.model

data class DepoHucre(
    val ad: String? = "",
    val mevcut: Int = 0,
    val hedef: Int = 0,
    val eksik: Int = 0,
    val durum: String? = "ok"
)
