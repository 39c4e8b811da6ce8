/*
 * A composable no-argument lambda that renders AdminMapTab, passing kuryeAc through along with a
 * lambda that writes the picked string into siparisDetay.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MapTabContent(
    private val kuryeAc: (String) -> Unit,
    private val siparisDetay: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AdminMapTab(kuryeAc, { it: String -> siparisDetay.value = it })
    }
}
