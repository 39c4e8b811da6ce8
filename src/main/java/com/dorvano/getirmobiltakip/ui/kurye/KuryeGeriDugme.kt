/*
 * Back button as a composable function object: it draws YUstDugme with a back arrow and, on click,
 * passes the detail order and the three state holders to kuryeKabukGeri.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.OrderSummary
import com.dorvano.getirmobiltakip.ui.yonetici.YUstDugme

/** Üst şerit geri oku. */
class KuryeGeriDugme(
    private val gecmisDetay: OrderSummary?,
    private val menu: MutableState<String>,
    private val sekme: MutableIntState,
    private val kazancAlt: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        // The holders are captured at construction, so a click changes whichever state this
        // instance was built with.
        YUstDugme("‹") { kuryeKabukGeri(gecmisDetay, menu, sekme, kazancAlt) }
    }
}
