/*
 * Draws the back arrow shown while a courier's detail is open, handing the tap to
 * ClearKuryeDetayAction with the shared kuryeDetay holder.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Back button of an open courier detail: returns to the courier list. */
internal class AdminDashboardCourierDetailNavigation(
    private val kuryeDetay: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new action is built on each recomposition around the same holder, so the tap acts on
        // whichever detail is open at that moment.
        IconButton(onClick = ClearKuryeDetayAction(kuryeDetay)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
        }
    }
}
