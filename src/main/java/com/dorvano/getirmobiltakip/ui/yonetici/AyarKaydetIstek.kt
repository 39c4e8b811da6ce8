/*
 * Wraps one String-to-String map, degerler, so each key holds exactly one value.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class AyarKaydetIstek(val degerler: Map<String, String>)
