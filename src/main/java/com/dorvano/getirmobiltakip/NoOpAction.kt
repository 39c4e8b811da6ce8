/*
 * Dismiss handler for the foreground rationale that does nothing when invoked.
 */
package com.dorvano.getirmobiltakip

internal val ForegroundDismissAction: () -> Unit = {}
