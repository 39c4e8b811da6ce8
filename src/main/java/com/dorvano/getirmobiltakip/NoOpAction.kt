package com.dorvano.getirmobiltakip

private val ForegroundDismissAction: () -> Unit = {}
