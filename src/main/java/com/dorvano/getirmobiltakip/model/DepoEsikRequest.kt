/*
 * Pairs a product name with an integer esik, both required.
 */
package com.dorvano.getirmobiltakip.model

data class DepoEsikRequest(val urun: String, val esik: Int)
