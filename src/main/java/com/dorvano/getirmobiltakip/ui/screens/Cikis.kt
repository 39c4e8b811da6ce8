package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.SessionManager

/** Ends the manager's session and returns to login with an empty back stack. */
internal fun cikis(context: Context, navController: NavController) {
    SessionManager.clearSession(context)
    navController.navigate("login", CikisNavigate)
}
