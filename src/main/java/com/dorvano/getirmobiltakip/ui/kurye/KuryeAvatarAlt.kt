/*
 * Wraps a name in a composable function object that calls KAvatar(ad).
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composable

class KuryeAvatarAlt(private val ad: String) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = KAvatar(ad)
}
