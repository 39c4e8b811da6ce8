/*
 * Holds reassignable composable lambdas with a ColumnScope receiver. Five of them each call one
 * content composable, and the sixth wires a search field to KuryeDurum.gecmisAra. Typing writes
 * the new text into that shared state, and the next recomposition reads it back as the field's
 * value.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.YUstArama

internal object KuryeKabukComposables {
    /**
     * Each property is a var, so any caller can replace a lambda, and later composition uses
     * whatever was assigned last.
     */
    var karneBaslik: @Composable ColumnScope.() -> Unit = {
        KarneBaslikIcerik(
            0
        )
    }

    var yakitBaslik: @Composable ColumnScope.() -> Unit = {
        YakitBaslikIcerik()
    }

    var anaBaslik: @Composable ColumnScope.() -> Unit = {
        AnaBaslikIcerik()
    }

    var aracBaslik: @Composable ColumnScope.() -> Unit = {
        AracBaslikIcerik()
    }

    var kazancBaslik: @Composable ColumnScope.() -> Unit = {
        KazancBaslikIcerik()
    }

    // Search box in the top strip bound to the shared history search text
    var gecmisArama: @Composable ColumnScope.() -> Unit = {
        YUstArama(
            deger = KuryeDurum.gecmisAra.value,
            etiket = "Sipariş no, müşteri ya da adres",
            onValue = { it: String -> KuryeDurum.gecmisAra.value = it }
        )
    }
}
