package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Yönetici paneli biyometrik kilidi: kilit durumu, ayarlardaki açma/kapama
 * anahtarı ve arka plana geçiş zamanı burada tutulur.
 */
object YKilit {
    /**
     * acikMi and ayarla share these keys; renaming either loses the saved setting.
     */
    private const val PREF  = "YoneticiAyar"
    private const val ANAHTAR = "biyometrik_kilit"

    /** Arka plan süresi eşiği (saniye). */
    const val ARKA_PLAN_SN = 60

    /** Yönetici panelinin kilitli olup olmadığı. */
    val kilitli: MutableState<Boolean> = mutableStateOf(true)

    /** Arka plana geçiş zamanı. */
    var arkaPlanZamani: Long = 0L

    /**
     * The lock counts as enabled until a value has been saved.
     */
    fun acikMi(c: Context): Boolean =
        c.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getBoolean(ANAHTAR, true)

    /**
     * apply writes to disk in the background, but a following acikMi call already sees the new
     * value.
     */
    fun ayarla(c: Context, acik: Boolean) =
        c.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putBoolean(ANAHTAR, acik).apply()

    /** Cihazda biyometrik (zayıf/güçlü) ya da cihaz kilidiyle doğrulama yapılabilir mi? */
    fun destekleniyor(c: Context): Boolean =
        BiometricManager.from(c).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        ) == BiometricManager.BIOMETRIC_SUCCESS
}
