/*
 * Keeps the login session in a private SharedPreferences file. Token, username, id and role are
 * written together, read back one at a time with defaults, and cleared in one step. Saving and
 * clearing also call FcmKayit with the application context.
 */
package com.dorvano.getirmobiltakip.model

import android.content.Context
import android.content.SharedPreferences
import com.dorvano.getirmobiltakip.service.FcmKayit

/**
 * Singleton — SharedPreferences üzerinde auth_token, username, user_id ve
 * user_role için tek kaynak.
 */
object SessionManager {
    private const val PREF_NAME = "GetirKuryePrefs"
    private const val KEY_TOKEN = "auth_token"
    private const val KEY_USERNAME = "username"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_ROLE = "user_role"

    private fun getPrefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun saveAuthToken(ctx: Context, token: String, username: String, userId: Int, role: String = "courier") {
        getPrefs(ctx).edit().apply {
            putString(KEY_TOKEN, token)
            putString(KEY_USERNAME, username)
            putInt(KEY_USER_ID, userId)
            putString(KEY_ROLE, role)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so reads made right after already see the new token.
            apply()
        }
        FcmKayit.kaydet(ctx.applicationContext)
    }

    /**
     * Returns 0 when no id is saved.
     */
    fun getUserId(ctx: Context): Int = getPrefs(ctx).getInt(KEY_USER_ID, 0)
    fun getToken(ctx: Context): String? = getPrefs(ctx).getString(KEY_TOKEN, null)
    fun getUsername(ctx: Context): String? = getPrefs(ctx).getString(KEY_USERNAME, null)
    /**
     * A missing role falls back to "courier".
     */
    fun getRole(ctx: Context): String = getPrefs(ctx).getString(KEY_ROLE, "courier") ?: "courier"
    /**
     * The check ignores case, so "Admin" also counts.
     */
    fun isAdmin(ctx: Context): Boolean = getRole(ctx).equals("admin", ignoreCase = true)

    fun clearSession(ctx: Context) {
        // FCM kaydını sil, sonra yerel temizliği yap.
        FcmKayit.sil(ctx.applicationContext)
        // clear() removes every key in this preferences file.
        getPrefs(ctx).edit().clear().apply()
    }
}
