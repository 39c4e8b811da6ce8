/*
 * Behaves the same as KuryeAvatarAlt: a composable object that calls KAvatar(ad).
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composable

class KuryeAvatarUst(private val ad: String) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = KAvatar(ad)
}
