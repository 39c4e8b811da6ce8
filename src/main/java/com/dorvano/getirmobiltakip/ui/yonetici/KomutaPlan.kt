package com.dorvano.getirmobiltakip.ui.yonetici

/** Planned vs actual block of the command centre; no field of it is read anywhere yet. */
class KomutaPlan
