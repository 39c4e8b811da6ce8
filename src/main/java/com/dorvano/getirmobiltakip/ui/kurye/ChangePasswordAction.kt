/*
 * Starts a password change for the signed-in user: it sets the loading flag, then sends the old
 * and new password states as an async request. SifreDegistirCallback gets the same states and the
 * onBitti lambda to handle the reply.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.ChangePasswordRequest
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient

/**
 * Implements () -> Unit so an instance can be passed wherever a no-argument click lambda is
 * expected.
 */
internal class ChangePasswordAction(
    private val context: Context,
    private val yukleniyor: MutableState<Boolean>,
    private val eski: MutableState<String>,
    private val yeni: MutableState<String>,
    private val onBitti: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no stored token it returns at once, leaving the loading flag untouched.
        val token = SessionManager.getToken(context) ?: return
        yukleniyor.value = true
        RetrofitClient.instance
            .changePassword(token, ChangePasswordRequest(eski.value, yeni.value))
            .enqueue(SifreDegistirCallback(context, onBitti, yukleniyor, eski, yeni))
    }
}
