/*
 * Pops the back stack up to destination id 0, made inclusive by CikisPopUpTo.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.navigation.NavOptionsBuilder

internal object CikisNavigate : Function1<NavOptionsBuilder, kotlin.Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0, CikisPopUpTo)
    }
}
