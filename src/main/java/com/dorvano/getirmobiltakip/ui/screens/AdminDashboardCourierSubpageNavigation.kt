package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Back button of the Mola and Harita subpages: returns to sub-tab 0, where a selected courier's detail stays open. */
internal class AdminDashboardCourierSubpageNavigation(
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { kurAlt.value = 0 }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
        }
    }
}
