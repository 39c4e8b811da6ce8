/*
 * Click handler that hides the background-location rationale and starts the location service
 * without requesting background permission.
 */
package com.dorvano.getirmobiltakip

import androidx.compose.runtime.MutableState

internal class BackgroundLocationSkipAction(
    private val activity: MainActivity,
    private val showBackgroundRationale: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBackgroundRationale.value = false
        activity.startLocationService()
    }
}
