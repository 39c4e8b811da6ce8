/*
 * Top-bar refresh button whose glyph follows KuryeDurum.panelYukleniyor; a click calls
 * kuryeKabukYenile with the context and tab state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.dorvano.getirmobiltakip.ui.yonetici.YUstDugme

/** Üst şeritteki yenile düğmesi; panel yüklenirken kum saati gösterir. */
class KuryeUstSeritDugme(
    private val sekme: MutableIntState,
    private val ctx: Context,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        // The glyph is chosen again on each composition.
        val s = if (KuryeDurum.panelYukleniyor.value) "⏳" else "↻"
        // The click is not disabled while loading, so a tap during ⏳ still calls kuryeKabukYenile.
        YUstDugme(s) { kuryeKabukYenile(ctx, sekme) }
    }
}
