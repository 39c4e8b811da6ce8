/*
 * Screen entry that renders KuryeKabuk inside YoneticiTema called with "sistem", passing the
 * NavController through unchanged.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.ui.kurye.KuryeKabuk
import com.dorvano.getirmobiltakip.ui.yonetici.YoneticiTema

@Composable
fun DashboardScreen(navController: NavController) {
    YoneticiTema("sistem") { KuryeKabuk(navController) }
}
