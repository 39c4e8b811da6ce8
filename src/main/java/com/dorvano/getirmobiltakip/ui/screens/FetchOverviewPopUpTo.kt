/*
 * Sets inclusive, so the popUpTo target is also removed from the back stack.
 */
package com.dorvano.getirmobiltakip.ui.screens

internal object FetchOverviewPopUpTo : Function1<androidx.navigation.PopUpToBuilder, kotlin.Unit> {
    override fun invoke(popUpTo: androidx.navigation.PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
