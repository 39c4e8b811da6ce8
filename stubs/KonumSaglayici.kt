// Stand-in for Google Play services' fused location provider (not part of the app; Google Play
// services is absent here): a Robolectric shadow of LocationServices whose client keeps the
// callbacks the app registers, so that the device stand-in and the tests can deliver fixes to them.
package stubs

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class KonumSaglayici {
    companion object {
        /** The registered callbacks, each with the looper it wants its fixes on. */
        val dinleyiciler = CopyOnWriteArrayList<Pair<LocationCallback, Looper>>()

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java),
            ) { vekil, metot, arg ->
                when (metot.name) {
                    "requestLocationUpdates" -> (arg[1] as? LocationCallback)?.let { dinleyiciler += it to arg[2] as Looper }
                    "removeLocationUpdates" -> dinleyiciler.removeAll { it.first === arg[0] }
                    "equals" -> return@newProxyInstance vekil === arg[0]
                    "hashCode" -> return@newProxyInstance System.identityHashCode(vekil)
                    "toString" -> return@newProxyInstance "KonumSaglayici"
                }
                if (metot.returnType == Task::class.java) Tasks.forResult<Any?>(null) else null
            } as FusedLocationProviderClient

        /** A fix, delivered to every registered callback on its looper. */
        fun konum(enlem: Double, boylam: Double) {
            val konum = Location("fused").apply {
                latitude = enlem; longitude = boylam; time = System.currentTimeMillis(); accuracy = 5f
            }
            dinleyiciler.forEach { (geri, looper) -> Handler(looper).post { geri.onLocationResult(LocationResult.create(listOf(konum))) } }
        }
    }
}
