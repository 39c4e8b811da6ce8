package com.dorvano.getirmobiltakip

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.dorvano.getirmobiltakip.model.SessionManager
import java.io.File
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/** One backend stand-in a sandbox: RetrofitClient keeps the first base URL it reads. */
object TestSunucu {
    val backend: Backend by lazy { Backend.baslat(File("stubs/data/kurye")) }
}

/**
 * MainActivity as a user starts it: the backend stand-in answers from stubs/data/[veri], the
 * permissions are granted, and with [rol] a session is saved first, as a past login leaves it.
 */
class Uygulama(private val veri: String, private val rol: String? = null) : TestRule {
    val backend = TestSunucu.backend
    val compose = createAndroidComposeRule<MainActivity>()

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            backend.veri = File("stubs/data/$veri")
            backend.istekler.clear()
            backend.ozel.clear()
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
            )
            rol?.let { SessionManager.saveAuthToken(app, "$it-token", it, 7, it) }
            compose.apply(base, description).evaluate()
        }
    }

    /** Lets the backend's answers arrive and the screen settle. */
    fun bekle() {
        repeat(20) {
            Thread.sleep(25)
            compose.waitForIdle()
        }
    }
}
