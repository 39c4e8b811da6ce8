/*
 * Shows the first letter of the user name as the menu tab's badge.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

/** The menu tab's badge: the manager's initial. */
internal class AdminDashboardMenuNavigation(
    private val kullaniciAdi: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Turkish locale turns "i" into dotted "İ"; an empty name gives an empty badge.
        Text(text = kullaniciAdi.take(1).uppercase(Locale("tr")))
    }
}
