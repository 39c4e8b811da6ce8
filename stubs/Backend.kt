// Stand-in for the app's own backend (not part of the app): a plain HTTP server on 127.0.0.1
// (okhttp's MockWebServer) that answers each request from a data folder, one JSON file per method
// and path (GET /api/mobile/dashboard -> GET/api/mobile/dashboard.json), gives 404 with
// {"success":false,"message":...} where there is none, and logs every request. None of the real
// backend's logic is rebuilt here.
package stubs

import android.os.Handler
import android.os.Looper
import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.io.File
import java.net.InetAddress
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class Backend(var veri: File) {
    private val sunucu = MockWebServer()

    /** Every request: method, path, query, Authorization header, body. */
    val istekler = CopyOnWriteArrayList<String>()

    /** Answers set by code ("METHOD /path" -> answer); they win over the data folder. */
    val ozel = ConcurrentHashMap<String, MockResponse>()

    companion object {
        /**
         * Starts a backend on veri and points the app at it. Retrofit and OkHttp take the JVM's
         * "Dalvik" name as Android's, so callbacks reach the main looper as on a device.
         */
        fun baslat(veri: File): Backend = Backend(veri).also {
            System.setProperty("java.vm.name", "Dalvik")
            System.setProperty("getir.base_url", it.baslat())
        }
    }

    /**
     * Runs the app's OkHttp calls from the main looper (and gives back what ran them before). A
     * Retrofit suspend call goes on in the thread that got the answer: on a device the coroutine
     * then returns to the main thread, under the compose test's dispatcher it would not, and a
     * Toast there throws.
     */
    fun anaIplikte(yurutucu: ExecutorService? = AnaIplik): ExecutorService? {
        val alan = okhttp3.Dispatcher::class.java.getDeclaredField("executorServiceOrNull").apply { isAccessible = true }
        val onceki = alan.get(RetrofitClient.okHttpClient.dispatcher) as ExecutorService?
        alan.set(RetrofitClient.okHttpClient.dispatcher, yurutucu)
        return onceki
    }

    private object AnaIplik : AbstractExecutorService() {
        override fun execute(r: Runnable) { Handler(Looper.getMainLooper()).post(r) }
        override fun shutdown() {}
        override fun shutdownNow() = mutableListOf<Runnable>()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(t: Long, u: TimeUnit) = true
    }

    /** Starts the server and returns its base URL. */
    fun baslat(): String {
        sunucu.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val yol = "/" + url.pathSegments.joinToString("/")
                istekler += "${request.method} $yol" + (url.query?.let { "?$it" } ?: "") +
                    " auth=${request.getHeader("Authorization")} body=${request.body.readUtf8()}"
                ozel["${request.method} $yol"]?.let { return it }
                val dosya = File(veri, "${request.method}$yol.json")
                return if (dosya.isFile) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(dosya.readText())
                } else {
                    MockResponse().setResponseCode(404)
                        .setBody("""{"success":false,"message":"stand-in: no ${request.method}$yol.json"}""")
                }
            }
        }
        sunucu.start(InetAddress.getByName("127.0.0.1"), 0)
        return sunucu.url("/").toString()
    }
}
