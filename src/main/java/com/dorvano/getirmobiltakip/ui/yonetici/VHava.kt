/*
 * Pairs two optional VHavaGun values, bugun and yarin, which both default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VHava(val bugun: VHavaGun? = null, val yarin: VHavaGun? = null)
