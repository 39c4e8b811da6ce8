package com.dorvano.getirmobiltakip.ui.yonetici

/** Bugün ve yarın için ihtiyaç verisi */
data class IhtiyacVeri(val bugun: IhtiyacGun? = null, val yarin: IhtiyacGun? = null, val simdi: String? = null, val verim: IVerim? = null)
