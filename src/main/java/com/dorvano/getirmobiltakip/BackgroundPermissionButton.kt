/*
 * Button that closes the background-location rationale and asks for background location access
 * through the given launcher.
 */
package com.dorvano.getirmobiltakip

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun BackgroundPermissionButton(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    showBackgroundRationale: MutableState<Boolean>,
) {
    Button(onClick = {
        showBackgroundRationale.value = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            launcher.launch(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }) { Text("Her Zaman İzin Ver") }
}
