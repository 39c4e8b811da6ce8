/*
 * Dismiss handler for the background rationale that does nothing when invoked.
 */
package com.dorvano.getirmobiltakip

internal val BackgroundDismissAction: () -> Unit = {}
