/*
 * Click handler that binds one map courier to a callback, reading ad only at call time.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.HaritaKurye

/**
 * Seçilen kuryenin adını onKurye'ye iletir.
 */
private class AdminMapKuryeSecim(
    private val onKurye: (String) -> Unit,
    private val kurye: HaritaKurye
) : () -> Unit {
    override operator fun invoke() {
        val ad = kurye.ad
        // A null ad becomes an empty string.
        onKurye(ad ?: "")
    }
}
