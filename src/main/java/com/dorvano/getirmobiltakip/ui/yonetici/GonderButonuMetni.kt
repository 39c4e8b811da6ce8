/*
 * Send-button label that shows an hourglass while the sending flag is true and "Gönder" otherwise.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.GonderButonuMetni(gonderiliyor: MutableState<Boolean>) =
    Text(if (gonderiliyor.value) "⏳" else "Gönder")
