// Stand-in for the device (not part of the app): runs the real MainActivity under Robolectric with
// the backend stand-in (Backend.kt) answering from the data folder in -Dcihaz.veri, reads commands
// from stdin, one a line, and prints what the screen shows. Host parts that Robolectric lacks are
// fed here: the system's permission dialog answers "allow", the biometric prompt answers the
// "fingerprint" command, started services are created and
// stopped ones destroyed, fixes come through KonumSaglayici. Started by stubs/run-app.
package stubs

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.platform.app.InstrumentationRegistry
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.R
import com.dorvano.getirmobiltakip.widget.WidgetGuncelleIsi
import com.dorvano.getirmobiltakip.widget.YoneticiWidget
import com.dorvano.getirmobiltakip.service.FcmService
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.client.android.Intents
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w320dp-h640dp-xhdpi",
    shadows = [KonumSaglayici::class], instrumentedPackages = ["com.google.android.gms.location"],
)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Cihaz {
    private val backend = Backend.baslat(File(System.getProperty("cihaz.veri") ?: "stubs/data/kurye"))

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val activity get() = rule.activity

    @Test
    fun calis() {
        // The device's battery, which the location batches report.
        shadowOf(activity.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // WorkManager with the system's job scheduling played by the `widget` command.
        WorkManagerTestInitHelper.initializeTestWorkManager(activity)
        // The app's requests resume on the main thread, as on a device (Backend.anaIplikte).
        backend.anaIplikte()
        bekle(1.0)
        val girdi = System.`in`.bufferedReader()
        while (true) {
            val satir = girdi.readLine()?.trim() ?: break
            if (satir.isEmpty() || satir.startsWith("#")) continue
            println("> $satir")
            val komut = satir.substringBefore(' ')
            val arg = satir.substringAfter(' ', "")
            try {
                when (komut) {
                    "screen" -> ekran().forEach { println(it) }
                    // "[TEXT]" matches a content description only; a node in a scrolling list is scrolled to first.
                    "tap" -> rule.onAllNodes(
                        if (arg.startsWith("[")) hasContentDescription(arg.trim('[', ']')) else hasText(arg) or hasContentDescription(arg),
                        useUnmergedTree = true,
                    ).onFirst().let { dugum ->
                        runCatching { dugum.performScrollTo() }
                        dugum.performClick()
                    }
                    "type" -> {
                        val (etiket, metin) = if (arg.startsWith("\"")) {
                            arg.drop(1).substringBefore('"') to arg.drop(1).substringAfter("\" ")
                        } else arg.substringBefore(' ') to arg.substringAfter(' ', "")
                        rule.onAllNodes(hasSetTextAction() and hasText(etiket, substring = true)).onFirst()
                            .performTextReplacement(metin)
                    }
                    "back" -> rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
                    "wait" -> bekle(arg.toDouble())
                    "shot" -> {
                        val v = activity.window.decorView
                        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                        rule.runOnUiThread { v.draw(Canvas(bmp)) }
                        File(arg).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        println("saved $arg")
                    }
                    "intent" -> {
                        val i = Intent(activity, MainActivity::class.java)
                        ciftler(arg).forEach { (k, v) -> i.putExtra(k, v) }
                        rule.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, i) }
                    }
                    // The home screen's manager widget: placed on first use (as a user adds it), then its texts.
                    "widget" -> {
                        val ekran = shadowOf(AppWidgetManager.getInstance(activity))
                        val id = AppWidgetManager.getInstance(activity).getAppWidgetIds(ComponentName(activity, YoneticiWidget::class.java)).firstOrNull()
                            ?: rule.runOnUiThread { ekran.createWidget(YoneticiWidget::class.java, R.layout.widget_yonetici) }
                        // The system runs the refresh work that waits for the network.
                        val isler = WorkManager.getInstance(activity).getWorkInfosByTag(WidgetGuncelleIsi::class.java.name).get()
                        isler.filter { it.state == WorkInfo.State.ENQUEUED }.forEach {
                            rule.runOnUiThread { WorkManagerTestInitHelper.getTestDriver(activity)!!.setAllConstraintsMet(it.id) }
                        }
                        bekle(2.0)
                        fun gez(v: View): List<String> = when (v) {
                            is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
                            is ViewGroup -> (0 until v.childCount).flatMap { gez(v.getChildAt(it)) }
                            else -> emptyList()
                        }
                        println(gez(ekran.getViewFor(id)).joinToString(" | "))
                    }
                    "requests" -> backend.istekler.forEach { println(it) }
                    "location" -> arg.split(' ').let { KonumSaglayici.konum(it[0].toDouble(), it[1].toDouble()) }
                    "push" -> {
                        val mesaj = RemoteMessage.Builder("cihaz@fcm")
                        ciftler(arg).forEach { (k, v) -> mesaj.addData(k, v) }
                        rule.runOnUiThread { Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(mesaj.build()) }
                    }
                    "notifications" -> {
                        val nm = activity.getSystemService(NotificationManager::class.java)
                        shadowOf(nm).allNotifications.forEach {
                            println("${it.channelId} | ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
                        }
                    }
                    // The app in the background for N seconds (home, then back to it).
                    "background" -> {
                        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
                        // The app reads the wall clock here, so the time passes for real.
                        Thread.sleep((arg.toDouble() * 1000).toLong())
                        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
                    }
                    // The system's biometric prompt: "fingerprint" passes it, "fingerprint cancel" dismisses it.
                    "fingerprint" -> rule.runOnUiThread {
                        if (arg == "cancel") ShadowBiometricPrompt.cancelCurrentSession()
                        else ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                    }
                    // The camera scanner (zxing's CaptureActivity) reads CODE: the pending scan request gets it as its result.
                    "scan" -> shadowOf(activity).nextStartedActivityForResult?.let { istek ->
                        rule.runOnUiThread { shadowOf(activity).receiveResult(istek.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, arg)) }
                    } ?: println("no scanner is open")
                    // The speech recognizer hears TEXT: its listener gets it as the recognition result.
                    "say" -> rule.runOnUiThread {
                        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
                            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(arg)) })
                    }
                    "quit" -> break
                    else -> println("unknown command: $komut")
                }
                bekle(0.5)
            } catch (e: Throwable) {
                println("error: ${e.message?.lineSequence()?.firstOrNull()}")
            }
        }
    }

    /** Lets time and the main looper run; answers a permission request as the system dialog's "allow". */
    private fun bekle(saniye: Double) {
        var kalan = (saniye * 1000).toLong()
        while (kalan > 0) {
            Thread.sleep(20)
            rule.runOnUiThread { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            rule.mainClock.advanceTimeBy(100)
            izinIsteginiYanitla()
            servisleriYurut()
            kalan -= 100
        }
        rule.waitForIdle()
    }

    private fun ciftler(arg: String) = arg.split(' ').filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }

    private val servisler = mutableMapOf<String, ServiceController<out Service>>()

    /** The system's part for services: a started one is created, a stopped one destroyed. */
    private fun servisleriYurut() {
        val uyg = shadowOf(activity.application)
        generateSequence { uyg.nextStartedService }.forEach { i ->
            val ad = i.component?.className ?: return@forEach
            if (ad !in servisler) rule.runOnUiThread {
                @Suppress("UNCHECKED_CAST")
                servisler[ad] = Robolectric.buildService(Class.forName(ad) as Class<Service>, i).create().startCommand(0, 1)
            }
        }
        generateSequence { uyg.nextStoppedService }.forEach { i ->
            servisler.remove(i.component?.className)?.let { rule.runOnUiThread { it.destroy() } }
        }
    }

    private var sonIzinIstegi: Any? = null

    private fun izinIsteginiYanitla() {
        val istek = shadowOf(activity).lastRequestedPermission ?: return
        if (istek === sonIzinIstegi) return
        sonIzinIstegi = istek
        shadowOf(activity.application).grantPermissions(*istek.requestedPermissions)
        rule.runOnUiThread {
            activity.onRequestPermissionsResult(
                istek.requestCode, istek.requestedPermissions,
                IntArray(istek.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
            )
        }
    }

    /** Visible texts and content descriptions of every window (dialogs too), one a line. */
    private fun ekran(): List<String> {
        val satirlar = mutableListOf<String>()
        fun gez(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { satirlar += "[$it]" }
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { satirlar += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { satirlar += "«${it.text}»" }
            n.children.forEach { gez(it) }
        }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { satirlar += "(biometric prompt: ${it.title})" }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { gez(it) }
        return satirlar
    }
}
