/*
 * Draws the manager dashboard figures into every placed instance of this home-screen widget and
 * schedules WidgetGuncelleIsi through WorkManager, as a one-off run and as a 15-minute periodic
 * run, both needing a network connection. onUpdate shows a placeholder note, then queues both
 * jobs. Tapping the clock text sends a YENILE broadcast back to this provider, which queues
 * another one-off run. ciz is the only place that builds the RemoteViews and attaches both tap
 * intents. onDisabled cancels only the periodic job.
 */
package com.dorvano.getirmobiltakip.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.R
import com.dorvano.getirmobiltakip.ui.yonetici.KomutaYanit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Yönetici ev ekranı widget'ı. İçerik [WidgetGuncelleIsi] ile 15 dk'da bir yenilenir.
 * Dokunma: uygulama komuta sekmesinde açılır.
 */
class YoneticiWidget : AppWidgetProvider() {

    companion object {
        /**
         * Action of the explicit broadcast built in ciz; onReceive matches on it.
         */
        private const val YENILE = "com.dorvano.getirmobiltakip.WIDGET_YENILE"
        /**
         * With REPLACE, repeated taps leave only the newest pending one-off request instead of
         * queuing several.
         */
        private const val IS_TEK = "yonetici_widget_tek"
        private const val IS_PERIYODIK = "yonetici_widget_periyodik"

        /**
         * True as soon as at least one instance of this provider is on a home screen.
         */
        fun varMi(context: Context): Boolean =
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, YoneticiWidget::class.java)).isNotEmpty()

        fun hemenYenile(context: Context) {
            val kisit = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                IS_TEK, ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<WidgetGuncelleIsi>().setConstraints(kisit).build(),
            )
        }

        /**
         * onUpdate calls this on every update, so KEEP stops each call from restarting the
         * 15-minute schedule.
         */
        fun periyodikKur(context: Context) {
            // WorkManager alt sınırı 15 dk. KEEP: zaten kurulmuşsa dokunma.
            val kisit = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                IS_PERIYODIK, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<WidgetGuncelleIsi>(15, TimeUnit.MINUTES)
                    .setConstraints(kisit).build(),
            )
        }

        /**
         * Görünümü güncelle. [yanit] göstergeleri yoksa yalnız [not] (varsa) basılır.
         */
        fun ciz(context: Context, yanit: KomutaYanit?, not: String? = null) {
            val yonetici = AppWidgetManager.getInstance(context)
            val kimlikler = yonetici.getAppWidgetIds(
                ComponentName(context, YoneticiWidget::class.java),
            )
            // With no placed instances, nothing is built or pushed.
            if (kimlikler.isEmpty()) return

            val views = RemoteViews(context.packageName, R.layout.widget_yonetici)
            // If yanit or its gostergeler is null, only the note is set. updateAppWidget replaces
            // the whole view, so any field not set here shows the layout's own text.
            yanit?.gostergeler?.let { g ->
                views.setTextViewText(R.id.w_siparis, "${g.siparis ?: 0}")
                // The Turkish locale uses a decimal comma, so 3.456 becomes "3,46".
                views.setTextViewText(R.id.w_sas, "%.2f".format(Locale("tr"), g.sas ?: 0.0))
                views.setTextViewText(R.id.w_dys, g.dys_harf ?: "—")
                views.setTextViewText(
                    R.id.w_bekleyen,
                    "${g.bekleyen ?: 0}" +
                        if ((g.geciken ?: 0) > 0) " ⚠${g.geciken}" else "",
                )
                views.setTextViewText(R.id.w_kurye, "${g.aktif_kurye ?: 0}")
                views.setTextViewText(
                    R.id.w_api,
                    g.api_teslimat?.let { "%.1f dk".format(Locale("tr"), it) } ?: "—",
                )
                views.setTextViewText(
                    R.id.w_saat,
                    "⟳ " + SimpleDateFormat("HH:mm", Locale("tr")).format(Date()),
                )
                // Alt satır: uyarı varsa onu, yoksa hedef/tahmin bağlamını göster.
                val uyari = yanit.uyarilar.orEmpty().firstOrNull()
                // Context text exists only when both hedef and siparis_hedef are present. For
                // siparis 40, target 120 and no estimate it gives "🎯 40/120 · tahmin —".
                val baglam = g.hedef?.let { h ->
                    h.siparis_hedef?.let { hedef ->
                        "🎯 ${h.siparis ?: 0}/$hedef · tahmin ${h.tahmini_siparis ?: "—"}"
                    }
                }
                // Order of precedence: the first warning's title, then the target context, then
                // the fixed all-clear text.
                val metin = uyari?.let { "⚠ ${it.baslik}" } ?: baglam ?: "✓ Şu an acil uyarı yok"
                views.setTextViewText(R.id.w_not, metin)
            } ?: not?.let { views.setTextViewText(R.id.w_not, it) }

            // Dokunuş: uygulamayı komuta sekmesinde aç.
            val ac = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from outside one. CLEAR_TOP with
                // SINGLE_TOP reuses an existing MainActivity instead of stacking another.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_tab", "komuta")
            }
            // The two request codes differ, so the tap intents don't collapse into one
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes extras on an existing one.
            views.setOnClickPendingIntent(
                R.id.w_kok,
                PendingIntent.getActivity(
                    context, 7101, ac,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            // "⟳ saat"e dokunuş: anlık yenile.
            views.setOnClickPendingIntent(
                R.id.w_saat,
                PendingIntent.getBroadcast(
                    context, 7102, Intent(context, YoneticiWidget::class.java).setAction(
                        YENILE,
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            // The same views go to every instance at once.
            yonetici.updateAppWidget(kimlikler, views)
        }
    }

    override fun onUpdate(context: Context, yonetici: AppWidgetManager, kimlikler: IntArray) {
        // The note shows until the queued work produces data.
        ciz(context, yanit = null, not = "yenileniyor…")
        hemenYenile(context)
        periyodikKur(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The super call dispatches the standard widget broadcasts to onUpdate and onDisabled, so
        // it must stay.
        super.onReceive(context, intent)
        if (intent.action == YENILE) hemenYenile(context)
    }

    /**
     * A one-off job already queued under IS_TEK is left to run.
     */
    override fun onDisabled(context: Context) {
        // Son widget kaldırıldı → periyodik işi iptal.
        WorkManager.getInstance(context).cancelUniqueWork(IS_PERIYODIK)
    }
}
