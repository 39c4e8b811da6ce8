/*
 * Deletes this scheduled item by its id asynchronously. ZamanliSilYaniti hands the reply to the
 * shared ZamanliYanitIsleyici.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.ZamanliBildirim
import com.dorvano.getirmobiltakip.network.RetrofitClient

internal class ZamanliSil(
    private val token: String,
    private val zamanli: ZamanliBildirim,
    private val cevap: ZamanliYanitIsleyici,
) : () -> Unit {
    override fun invoke() {
        RetrofitClient.instance
            .deleteZamanli(token, zamanli.id)
            .enqueue(ZamanliSilYaniti(cevap))
    }
}
