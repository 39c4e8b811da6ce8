/*
 * Immutable value holding one ranking row; ek is its only nullable field.
 */
package com.dorvano.getirmobiltakip.ui.kurye

data class Siralama(val sira: Int, val ad: String, val ikon: String, val rutbe: String, val sas: Double, val paket: Int, val ek: String?)
