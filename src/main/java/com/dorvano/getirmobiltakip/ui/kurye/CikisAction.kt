/*
 * Wraps a context and navigation controller into a no-argument callback that calls cikis with
 * both.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.navigation.NavController

class CikisAction(
    private val ctx: Context,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() = cikis(ctx, navController)
}
