/*
 * Background work that refreshes the manager widget from the getKomuta call. It exits early when
 * no widget has been placed, and draws a warning when the token is blank or the session is not an
 * admin. On a successful reply it draws the fetched data; on an unsuccessful one it draws the
 * server message, falling back to a fixed text. Only a thrown exception leads to a retry.
 */
package com.dorvano.getirmobiltakip.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Yönetici widget'ını komuta verisiyle yeniler. Oturum yoksa veya kullanıcı
 * yönetici değilse uyarı yazısı çizilir; bağlantı hatasında iş yeniden denenir.
 */
class WidgetGuncelleIsi(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val ctx = applicationContext
        if (!YoneticiWidget.varMi(ctx)) return Result.success() // widget eklenmemiş
        val token = SessionManager.getToken(ctx)
        // Both a missing token and a non-admin session finish as success, so WorkManager does not
        // reschedule them.
        if (token.isNullOrBlank() || !SessionManager.isAdmin(ctx)) {
            YoneticiWidget.ciz(ctx, null, "Yönetici girişi gerekli")
            return Result.success()
        }
        try {
            val yanit = RetrofitClient.instance.getKomuta(token)
            if (yanit.success) {
                YoneticiWidget.ciz(ctx, yanit)
            } else {
                YoneticiWidget.ciz(ctx, null, yanit.message ?: "Veri alınamadı")
            }
            return Result.success()
        } catch (e: Exception) {
            // hata aşağıda "Bağlantı yok" olarak gösterilir
        }
        // Reached only when the call throws; the HH:mm stamp shows when the last attempt failed.
        YoneticiWidget.ciz(ctx, null, "Bağlantı yok · ${SimpleDateFormat("HH:mm", Locale("tr")).format(Date())}")
        // retry asks WorkManager to run the work again later under its backoff policy.
        return Result.retry()
    }
}
