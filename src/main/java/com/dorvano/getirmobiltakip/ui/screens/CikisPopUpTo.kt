/*
 * Makes popUpTo inclusive, so the target destination is removed as well.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.navigation.PopUpToBuilder

internal object CikisPopUpTo : Function1<PopUpToBuilder, kotlin.Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
