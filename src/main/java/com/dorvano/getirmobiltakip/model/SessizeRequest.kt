package com.dorvano.getirmobiltakip.model

/** Sessize Al isteği */
data class SessizeRequest(val dk: Int)
