/*
 * Handles the reply to the app info request. It clears the checking flag on every outcome. On a
 * successful reply that carries data, it records whether the server's version is newer and stores
 * that data. Otherwise it shows a short Toast.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData
import com.dorvano.getirmobiltakip.model.AppInfoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppInfoCallback(
    private val kod: Int,
    private val ctx: Context,
    private val kontrolEdiliyor: MutableState<Boolean>,
    private val yeniVar: MutableState<Boolean>,
    private val bilgi: MutableState<AppInfoData?>
) : Callback<AppInfoResponse> {
    override fun onResponse(call: Call<AppInfoResponse>, r: Response<AppInfoResponse>) {
        kontrolEdiliyor.value = false
        val data = r.body()?.data
        if (r.isSuccessful && data != null) {
            // The comparison is strictly greater than: with kod 12, a server version_code of 12
            // leaves yeniVar false, while 13 sets it true.
            yeniVar.value = data.version_code > kod
            bilgi.value = data
        } else {
            Toast.makeText(ctx, "Güncelleme bilgisi alınamadı", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<AppInfoResponse>, t: Throwable) {
        kontrolEdiliyor.value = false
        Toast.makeText(ctx, "Sunucuya bağlanılamadı: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
    }

}
