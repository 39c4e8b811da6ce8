/*
 * Describes one listed item by name and count.
 */
package com.dorvano.getirmobiltakip.model

/**
 * When adet is omitted it defaults to 1, although null is still allowed.
 */
data class HaritaUrun(
    val ad: String? = null,
    val adet: Int? = 1
)
