/*
 * Data class holding a plate string; onizleme defaults to false.
 */
package com.dorvano.getirmobiltakip.ui.screens

data class DolumaIstek(
    val plate: String,
    val onizleme: Boolean = false
)
