/*
 * Green badge with the yukle count behind a plus sign, so 3 shows "+3 yükle".
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet

@Composable
internal fun YukleRozet(yukle: Int, r: YRenkler) {
    YRozet("+$yukle yükle", r.yesil)
}
