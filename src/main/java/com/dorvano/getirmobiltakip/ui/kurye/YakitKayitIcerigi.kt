/*
 * Shows the saved fuel notes in one card, one row per entry, each with a delete button. Delete
 * sends the entry id and token through the shared Retrofit instance. When a response arrives,
 * yakitEkraniYukle reloads the fuel screen with the passed-in states, so the list refreshes from
 * the server rather than being edited here.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.dorvano.getirmobiltakip.model.FuelLogItem
import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class YakitKayitIcerigi(
    private val notlar: List<FuelLogItem>,
    private val ctx: Context,
    private val token: String?,
    private val yukleniyor: MutableState<Boolean>,
    private val tur: MutableState<String>,
    private val litre: MutableState<String>,
    private val profilAc: MutableState<Boolean>,
    private val r: YRenkler,
) {
    @Composable
    fun LazyItemScope.Icerik() {
        /* ── kayıtlı yakit notlari ── */
        YKart(Modifier.fillMaxWidth()) {
            // Only rows after the first get ayrac = true. The subtitle joins a non-blank note and
            // the log date with " · ", so a null or blank note leaves only the date.
            notlar.forEachIndexed { i, n ->
        KSatir(
                    null,
                    n.amount_tl.tl(2) + " · " + n.liters.sayi() + " L",
            listOfNotNull(n.note?.takeIf { it.isNotBlank() }, n.log_date)
                        .joinToString(" · "),
                    ayrac = i > 0,
                    sag = {
                        TextButton(onClick = remember(n, ctx) { {
                            // With a null token the click does nothing: no request is sent and no
                            // toast is shown.
                            token?.let { jt ->
                                RetrofitClient.instance.deleteFuelLog(jt, n.id).enqueue(object : Callback<GeneralResponse> {
                                    override fun onResponse(c: Call<GeneralResponse>, rs: Response<GeneralResponse>) {
                                        // Any response without success == true shows the toast,
                                        // including one with no body. The reload below runs either
                                        // way.
                                        if (rs.body()?.success != true) Toast.makeText(ctx, "Silinemedi", Toast.LENGTH_SHORT).show()
                                        yakitEkraniYukle(ctx, yukleniyor, tur, litre, profilAc) }
                                    override fun onFailure(c: Call<GeneralResponse>, t: Throwable) {
                                        // On a network failure the code only shows the toast and
                                        // does not reload, so the list stays unchanged.
                                        Toast.makeText(ctx, "Silinemedi", Toast.LENGTH_SHORT).show() }
                                })
                            }
                        } }) {
                            Text("Sil", fontWeight = FontWeight.Bold, color = r.kirmizi)
                        }
                    },
                )
    }
}
}
}
