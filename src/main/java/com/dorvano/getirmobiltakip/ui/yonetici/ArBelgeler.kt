package com.dorvano.getirmobiltakip.ui.yonetici

/** The three tracked documents of a vehicle; each may be missing. */
data class ArBelgeler(val muayene: ArBelge? = null, val kasko: ArBelge? = null, val sigorta: ArBelge? = null)
