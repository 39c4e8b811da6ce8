/*
 * Purple badge with the yuklenecek count behind a plus sign, so 2 shows "+2 adet".
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet

@Composable
internal fun YuklenecekRozet(yuklenecek: Int, r: YRenkler) {
    YRozet("+$yuklenecek adet", r.mor)
}
