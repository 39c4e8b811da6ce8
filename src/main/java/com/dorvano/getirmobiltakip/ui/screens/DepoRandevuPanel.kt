/*
 * Shows the appointment screen with two callbacks remembered across recompositions. One opens a
 * depot plate on the Depo tab, and the other opens an order detail for the given string.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.dorvano.getirmobiltakip.ui.yonetici.RandevuluEkrani

@Composable
fun DepoRandevuPanel(
    depoPlaka: MutableState<String?>,
    depoAlt: MutableState<Int>,
    anaSekme: MutableState<Int>,
    siparisDetay: MutableState<String?>
) {
    RandevuluEkrani(remember { SelectDepo(depoPlaka, depoAlt, anaSekme) }, remember { SetSiparisDetayFromDepoPanel(siparisDetay) })
}
