/*
 * Registers or removes this device's Firebase push token on the backend for the logged-in session.
 * kaydet and sil return early when no session token is stored, ask Firebase for the device token
 * asynchronously, and pass it to gonder with deleted false or true. sil captures the session token
 * before the lookup, so the deletion is sent with that token. gonder sends through the shared
 * Retrofit client, ignores responses and only logs failures.
 */
package com.dorvano.getirmobiltakip.service

import android.content.Context
import android.util.Log
import com.dorvano.getirmobiltakip.model.FcmTokenRequest
import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * FCM (push) cihaz-token kaydı/silme.
 */
object FcmKayit {

    /** Firebase FCM token'ını alıp sunucuya kaydeder. */
    fun kaydet(context: Context) {
        if (SessionManager.getToken(context).isNullOrEmpty()) return
        try {
            // The token arrives as a Task; only success is handled, so a failed lookup sends
            // nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { yeniToken ->
                if (yeniToken.isNullOrEmpty()) return@addOnSuccessListener
                gonder(context, yeniToken, deleted = false)
            }
        } catch (e: Exception) {
            // This catch only covers exceptions thrown while getting the instance or attaching the
            // listener, not those raised later inside the listener.
            e.printStackTrace() // Firebase hazır değilse sessizce geç
        }
    }

    /**
     * Bu cihazın FCM token'ını sunucudaki kayıttan siler; o anki oturum token'ı ile gönderilir.
     */
    fun sil(context: Context) {
        val oturumToken = SessionManager.getToken(context)
        if (oturumToken.isNullOrEmpty()) return
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { cihazTokeni ->
                if (cihazTokeni.isNullOrEmpty()) return@addOnSuccessListener
                gonder(context, cihazTokeni, deleted = true, oturumTokeni = oturumToken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cihaz token'ını sunucuya gönderir. `oturumTokeni` verilmezse [SessionManager]'daki
     * oturum token'ı kullanılır.
     */
    fun gonder(context: Context, cihazTokeni: String, deleted: Boolean, oturumTokeni: String? = null) {
        // An explicit empty string is not replaced by the stored token; it stops the send at the
        // next check.
        val oturum = oturumTokeni ?: SessionManager.getToken(context)
        if (oturum.isNullOrEmpty()) return
        RetrofitClient.instance.registerFcmToken(oturum, FcmTokenRequest(cihazTokeni, deleted))
            .enqueue(object : Callback<GeneralResponse> {
                // Error status codes also land here and are dropped silently.
                override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {}
                override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                    Log.w("FcmKayit", "Cihaz kaydı gönderilemedi: ${t.message}")
                }
            })
    }
}
