/*
 * Button that closes the foreground rationale and requests every foreground permission together
 * through a multiple-permission launcher.
 */
package com.dorvano.getirmobiltakip

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ForegroundPermissionButton(
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    foregroundPermissions: List<String>,
    showForegroundRationale: MutableState<Boolean>,
) {
    Button(onClick = {
        showForegroundRationale.value = false
        launcher.launch(foregroundPermissions.toTypedArray())
    }) { Text("İzin Ver") }
}
