package com.dorvano.getirmobiltakip.ui.yonetici

/** No code reads any field of it yet, so it has none and is a plain class (a data class needs one). */
class IVerim
