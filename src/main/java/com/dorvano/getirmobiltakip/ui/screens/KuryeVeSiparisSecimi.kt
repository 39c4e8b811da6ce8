/*
 * Builds a remembered single-string callback that writes the string into kuryeDetay, clears
 * siparisDetay and jumps to main tab 1, sub-tab 0. It matches KuryeDetaySecimi except for also
 * clearing the order detail.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun rememberKuryeVeSiparisSecimi(
    kuryeDetay: MutableState<String?>,
    siparisDetay: MutableState<String?>,
    setAnaSekme: MutableState<Int>,
    setKurAlt: MutableState<Int>
) = remember(kuryeDetay, siparisDetay, setAnaSekme, setKurAlt) {
    KuryeVeSiparisSecimi(kuryeDetay, siparisDetay, setAnaSekme, setKurAlt)
}

/**
 * Kurye detayını açar, açık sipariş detayını kapatır ve kurye sekmesinin ilk alt sekmesine geçer.
 */
class KuryeVeSiparisSecimi(
    private val kuryeDetay: MutableState<String?>,
    private val siparisDetay: MutableState<String?>,
    private val setAnaSekme: MutableState<Int>,
    private val setKurAlt: MutableState<Int>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        kuryeDetay.value = it
        // Clearing the order detail here means an order opened earlier is closed once a courier is
        // picked; without it both details would stay set.
        siparisDetay.value = null
        setAnaSekme.value = 1
        // Every call resets the sub-tab to 0, even when the courier tab was already showing
        // another sub-tab.
        setKurAlt.value = 0
    }
}
