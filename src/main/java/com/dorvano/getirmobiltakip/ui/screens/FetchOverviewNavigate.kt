/*
 * Works like CikisNavigate: it pops to destination id 0, made inclusive by FetchOverviewPopUpTo.
 */
package com.dorvano.getirmobiltakip.ui.screens

internal object FetchOverviewNavigate : Function1<androidx.navigation.NavOptionsBuilder, kotlin.Unit> {
    override fun invoke(navigate: androidx.navigation.NavOptionsBuilder) {
        navigate.popUpTo(0, FetchOverviewPopUpTo)
    }
}
