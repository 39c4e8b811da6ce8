package com.dorvano.getirmobiltakip.ui.yonetici

/** YUstCip için boş varsayılan tıklama işlemi. */
val YUstCipAction: () -> Unit = {}
