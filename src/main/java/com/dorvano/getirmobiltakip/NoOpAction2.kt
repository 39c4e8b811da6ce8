package com.dorvano.getirmobiltakip

private val BackgroundDismissAction: () -> Unit = {}
