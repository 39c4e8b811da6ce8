// Stand-in for the device (not part of the app): runs the real MainActivity under Robolectric with
// the backend stand-in (Backend.kt) answering from the data folder in -Dcihaz.veri, reads commands
// from stdin, one a line, and prints what the screen shows. Host parts that Robolectric lacks are
// fed here: the system's permission dialog answers "allow", the biometric prompt answers the
// "fingerprint" command, started services are created and
// stopped ones destroyed, fixes come through KonumSaglayici, a text-to-speech engine is ready at
// once. Started by stubs/run-app.
package stubs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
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
import java.time.LocalDate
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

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
                    // "[TEXT]" matches a content description only.
                    "tap" -> dokun(bul(
                        if (arg.startsWith("[")) hasContentDescription(arg.trim('[', ']')) else hasText(arg) or hasContentDescription(arg),
                    ).onFirst())
                    // The switch in the row that holds LABEL: one level with the label's middle.
                    "toggle" -> {
                        val y = bul(hasText(arg)).onFirst().fetchSemanticsNode().boundsInRoot.center.y
                        dokun(bul(isToggleable() and SemanticsMatcher("beside $arg") { y in it.boundsInRoot.top..it.boundsInRoot.bottom }).onFirst())
                    }
                    // A swipe of most of its height on the screen's (or the dialog's) largest scrolling list.
                    "scroll" -> {
                        val listeler = bul(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                        val (i, liste) = listeler.fetchSemanticsNodes().withIndex().maxByOrNull { it.value.size.height } ?: error("nothing scrolls here")
                        val yol = liste.size.height * 0.8f * if (arg == "up") -1 else 1
                        listeler[i].performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, yol) }
                    }
                    // The open date picker (the platform's dialog) is set to YYYY-MM-DD and confirmed.
                    "date" -> {
                        val t = LocalDate.parse(arg)
                        val d = tarihSecici() ?: error("no date picker is open")
                        rule.runOnUiThread {
                            d.updateDate(t.year, t.monthValue - 1, t.dayOfMonth)
                            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                        }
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
            sesMotoru()
            kalan -= 100
        }
        rule.waitForIdle()
    }

    private fun ciftler(arg: String) = arg.split(' ').filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }

    /** The nodes that match [m], those in a dialog or popup first: a modal window takes the taps. */
    private fun bul(m: SemanticsMatcher): SemanticsNodeInteractionCollection =
        rule.onAllNodes(m and hasAnyAncestor(isDialog() or isPopup()), useUnmergedTree = true)
            .takeIf { it.fetchSemanticsNodes().isNotEmpty() } ?: rule.onAllNodes(m, useUnmergedTree = true)

    /** A tap on the node; one in a scrolling list is scrolled to first. */
    private fun dokun(dugum: SemanticsNodeInteraction) {
        runCatching { dugum.performScrollTo() }
        dugum.performClick()
    }

    /** Each text-to-speech engine the app made, with how much of what it spoke `screen` has shown. */
    private val sesler = mutableMapOf<TextToSpeech, Int>()

    /** The system's engine: ready as soon as the app makes it. */
    private fun sesMotoru() {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return
        if (tts in sesler) return
        sesler[tts] = 0
        rule.runOnUiThread { shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    /** The platform's date picker, while one is open. */
    private fun tarihSecici() = (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing }

    private var gosterilenToast = 0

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

    /**
     * Visible texts and content descriptions of every window (dialogs too), one a line; then the
     * toasts shown and the text spoken since the last time.
     */
    private fun ekran(): List<String> {
        val satirlar = mutableListOf<String>()
        fun gez(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { satirlar += "[$it]" }
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { satirlar += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { satirlar += "«${it.text}»" }
            n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { satirlar += if (it == ToggleableState.On) "(on)" else "(off)" }
            n.children.forEach { gez(it) }
        }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { satirlar += "(biometric prompt: ${it.title})" }
        tarihSecici()?.datePicker?.let {
            satirlar += "(date picker: %d-%02d-%02d)".format(it.year, it.month + 1, it.dayOfMonth)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { gez(it) }
        // Robolectric keeps a toast's text in its shadow's private field.
        val toastlar = shadowOf(activity.application).shownToasts
        toastlar.drop(gosterilenToast).forEach { satirlar += "(toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")})" }
        gosterilenToast = toastlar.size
        for (ses in sesler.entries) {
            val soylenen = shadowOf(ses.key).spokenTextList
            soylenen.drop(ses.value).forEach { satirlar += "(spoken: $it)" }
            ses.setValue(soylenen.size)
        }
        return satirlar
    }
}
