/*
 * Flips notAc on every call, so two calls in a row restore its value.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class YakitEkraniNotToggle(
    private val notAc: MutableState<Boolean>
) : () -> Unit { override fun invoke() { notAc.value = !notAc.value } }
