package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial range selection for the scorecard screen. */
internal val AralikDurumUretici: () -> MutableState<String> = { mutableStateOf("aylik") }
