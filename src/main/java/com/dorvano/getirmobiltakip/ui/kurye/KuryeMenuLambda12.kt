/*
 * Holds one reassignable composable lambda, with no receiver scope, that shows the fixed question
 * "Oturum kapatılsın mı?" in extra-bold type.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object KuryeMenuLambda12 {
    var `lambda-6`: @Composable () -> Unit = {
        Text("Oturum kapatılsın mı?", fontWeight = FontWeight.ExtraBold)
    }
}
