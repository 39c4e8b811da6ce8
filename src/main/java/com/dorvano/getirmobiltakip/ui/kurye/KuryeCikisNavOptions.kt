/*
 * Pops up to destination id 0 inclusively, the usual idiom for clearing the back stack.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.navigation.NavOptionsBuilder

object KuryeCikisNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(0) { inclusive = true }
    }
}
