/*
 * Builds a remembered single-string callback that stores its argument in kuryeDetay and moves the
 * main and sub tab states to fixed positions. Only the three states passed in are written.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Keyed on all three state objects; a new callback is built only when one of them changes.
 */
@Composable
internal fun rememberKuryeDetaySecimi(
    kuryeDetay: MutableState<String?>,
    setAnaSekme: MutableState<Int>,
    setKurAlt: MutableState<Int>
) = remember(kuryeDetay, setAnaSekme, setKurAlt) {
    KuryeDetaySecimi(kuryeDetay, setAnaSekme, setKurAlt)
}

/**
 * Seçilen kuryenin detayını açar ve kurye sekmesinin ilk alt sekmesine geçer.
 */
class KuryeDetaySecimi(
    private val kuryeDetay: MutableState<String?>,
    private val setAnaSekme: MutableState<Int>,
    private val setKurAlt: MutableState<Int>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        kuryeDetay.value = it
        // Hard-coded indexes: every call lands on main tab 1, sub-tab 0, whatever tab was active
        // before.
        setAnaSekme.value = 1
        setKurAlt.value = 0
    }
}
