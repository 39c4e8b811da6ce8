/*
 * Adds one lazy-list item per courier break, and a tap toggles it through molaKuryeAcKapa. The
 * shared acik state holds one courier id, so at most one card is open at a time.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** Kurye mola kartları; karta dokununca açılır ya da kapanır. */
private fun LazyListScope.molaKartlari(
    molalar: List<MolaKurye>,
    acik: MutableState<String?>,
    onKurye: (String) -> Unit
) {
    // Each key is "m_" plus kurye, so kurye values must be unique within molalar.
    items(items = molalar, key = { "m_" + it.kurye }) { k ->
        Column(Modifier.fillMaxWidth().clickable { molaKuryeAcKapa(acik, k) }) {
            Text(k.kurye.orEmpty())
            if (acik.value == k.kurye) {
                // onKurye runs only when kurye is non-null.
                TextButton(onClick = { k.kurye?.let { onKurye(it) } }) {
                    Text(k.kurye.orEmpty())
                }
            }
        }
    }
}
