/*
 * Holds one reassignable RowScope composable lambda whose only content is the fixed text "Vazgeç".
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object KuryeMenuLambda11 {
    var `lambda-5`: @Composable RowScope.() -> Unit = {
        Text("Vazgeç")
    }
}
