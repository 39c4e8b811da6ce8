/*
 * Pairs two YuklemeGrubu values, dolumda and vardiya, either of which may be null.
 */
package com.dorvano.getirmobiltakip.model

data class TopluYukleme(
    val dolumda: YuklemeGrubu? = null,
    val vardiya: YuklemeGrubu? = null
)
