/*
 * Composable icon for a navigation item.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** Alt gezinme ikonu. */
class KuryeSekmeIkon(private val ikon: ImageVector, private val etiket: String) :
    @Composable () -> Unit {
    /**
     * The label also serves as the icon's contentDescription, so accessibility services read the
     * tab name.
     */
    @Composable
    override fun invoke(): Unit = Icon(ikon, etiket)
}
