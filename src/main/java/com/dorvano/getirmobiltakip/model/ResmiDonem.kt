/*
 * Holds a day count defaulting to zero and nine nullable fields (start, end, four decimals,
 * letter, rank, kaynak) that default to null.
 */
package com.dorvano.getirmobiltakip.model

data class ResmiDonem(
    val days:   Int     = 0,
    val start:  String? = null,
    val end:    String? = null,
    val dys:    Double? = null,
    val dds:    Double? = null,
    val dts:    Double? = null,
    val kds:    Double? = null,
    val letter: String? = null,
    val rank:   String? = null,
    val kaynak: String? = null
)
