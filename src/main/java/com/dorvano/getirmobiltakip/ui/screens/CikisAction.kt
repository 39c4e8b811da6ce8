/*
 * Wraps cikis as a no-argument callback, holding the Context and NavController it needs until it
 * is invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.navigation.NavController

internal class CikisAction(
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        cikis(context, navController)
    }
}
