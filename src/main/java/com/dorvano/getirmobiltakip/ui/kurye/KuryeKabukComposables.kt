package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvano.getirmobiltakip.ui.yonetici.YUstArama

/**
 * Header bodies run inside the caller's Column. Being vars, reassigning one changes what every
 * later reader of it renders.
 */
internal object KuryeKabukComposables {
    /**
     * The argument 0 is fixed here, so a header needing another value needs its own lambda.
     */
    var `lambda-1`: @Composable ColumnScope.() -> Unit = {
        KarneBaslikIcerik(
            0
        )
    }

    var `lambda-2`: @Composable ColumnScope.() -> Unit = {
        YakitBaslikIcerik()
    }

    var `lambda-3`: @Composable ColumnScope.() -> Unit = {
        AnaBaslikIcerik()
    }

    var `lambda-4`: @Composable ColumnScope.() -> Unit = {
        AracBaslikIcerik()
    }

    var `lambda-5`: @Composable ColumnScope.() -> Unit = {
        KazancBaslikIcerik()
    }

    // Search box in the top strip bound to the shared history search text
    var `lambda-6`: @Composable ColumnScope.() -> Unit = {
        YUstArama(
            deger = KuryeDurum.gecmisAra.value,
            etiket = "Sipariş no, müşteri ya da adres",
            onValue = { it: String -> KuryeDurum.gecmisAra.value = it }
        )
    }
}
