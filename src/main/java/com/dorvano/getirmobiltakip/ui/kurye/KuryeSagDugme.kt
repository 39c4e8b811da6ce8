/*
 * Top-bar refresh button that calls kuryeKabukYenile with the context and tab state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.dorvano.getirmobiltakip.ui.yonetici.YUstDugme

class KuryeSagDugme(private val sekme: MutableIntState, private val ctx: Context) :
    @Composable RowScope.() -> Unit {
    /**
     * Implements a RowScope receiver lambda, but the scope argument is never used.
     */
    @Composable
    override fun invoke(scope: RowScope): Unit = YUstDugme("↻") { kuryeKabukYenile(ctx, sekme) }
}
