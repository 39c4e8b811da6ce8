/*
 * Checks that the manager widget's refresh work fills a placed widget, or says why it can't. The
 * test places the widget through Robolectric's shadow AppWidgetManager, runs WidgetGuncelleIsi
 * directly, and reads the widget's texts back from its view tree. The three runs share one widget
 * and one backend, so their order matters: first a normal answer, then a 500 from the command
 * endpoint, then a courier session with that 500 answer still set.
 */
package com.dorvano.getirmobiltakip.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvano.getirmobiltakip.R
import com.dorvano.getirmobiltakip.Uygulama
import com.dorvano.getirmobiltakip.model.SessionManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val app = Uygulama("yonetici", rol = "admin")

    private val ctx get() = app.compose.activity

    /**
     * Walks the tree depth-first in child order, so last() is the final TextView in layout order.
     */
    private fun yazilar(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { yazilar(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** One run of the refresh work, as WorkManager starts it. */
    private fun isle(): ListenableWorker.Result {
        val sonuc = TestListenableWorkerBuilder<WidgetGuncelleIsi>(ctx).build().startWork()
        // Keeps driving the app until the future completes, so that get() below returns at once
        // instead of blocking.
        while (!sonuc.isDone) app.bekle()
        return sonuc.get()
    }

    @Test
    fun refreshWorkFillsThePlacedWidgetOrSaysWhyNot() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx)
        val ekran = shadowOf(AppWidgetManager.getInstance(ctx))
        val id = ekran.createWidget(YoneticiWidget::class.java, R.layout.widget_yonetici)
        // Before any run, the layout's last text is the placeholder.
        assertEquals("yenileniyor…", yazilar(ekran.getViewFor(id)).last())

        assertEquals(ListenableWorker.Result.success(), isle())
        val dolu = yazilar(ekran.getViewFor(id))
        assertTrue(dolu.toString(), dolu.containsAll(listOf("97", "4,74", "A", "5 ⚠1", "5", "15,8 dk", "⚠ Havuzda 34 dk bekleyen sipariş")))

        app.backend.ozel["GET /api/mobile/admin/komuta"] = MockResponse().setResponseCode(500)
        assertEquals(ListenableWorker.Result.retry(), isle())
        assertTrue(yazilar(ekran.getViewFor(id)).last().startsWith("Bağlantı yok · "))

        // Replaces the admin session with a courier role.
        SessionManager.saveAuthToken(ctx, "courier-token", "ali", 7, "courier")
        assertEquals(ListenableWorker.Result.success(), isle())
        assertEquals("Yönetici girişi gerekli", yazilar(ekran.getViewFor(id)).last())
    }
}
