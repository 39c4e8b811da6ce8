/*
 * Holds one reassignable RowScope composable lambda whose only content is a call to Ok().
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object KuryeMenuLambda1 {
    var `lambda-1`: @Composable RowScope.() -> Unit = {
        Ok()
    }
}
