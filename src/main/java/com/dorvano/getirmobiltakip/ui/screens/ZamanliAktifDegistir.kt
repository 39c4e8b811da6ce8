/*
 * Sends the given active flag for this scheduled item's id. ZamanliAktifYaniti routes the reply to
 * the shared ZamanliYanitIsleyici, which updates the list and message.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.ZamanliAktifRequest
import com.dorvano.getirmobiltakip.model.ZamanliBildirim
import com.dorvano.getirmobiltakip.network.RetrofitClient

internal class ZamanliAktifDegistir(
    private val token: String,
    private val zamanli: ZamanliBildirim,
    private val cevap: ZamanliYanitIsleyici,
) : (Boolean) -> Unit {
    override fun invoke(aktif: Boolean) {
        RetrofitClient.instance
            .postZamanliAktif(token, zamanli.id, ZamanliAktifRequest(aktif))
            .enqueue(ZamanliAktifYaniti(cevap))
    }
}
