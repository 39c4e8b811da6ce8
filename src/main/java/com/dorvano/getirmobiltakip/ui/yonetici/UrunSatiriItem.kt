/*
 * Composes one product row by resolving its displayed values from shared state maps and passing
 * them, with remembered callbacks, to UrunSatiri.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Ürün satırını LazyColumn hücresi olarak çizer. */
@Composable
internal fun UrunSatiriItem(
    satir: Satir,
    yanit: AracIslemYanit?,
    adetler: SnapshotStateMap<String, Int>,
    secilenRaf: SnapshotStateMap<String, String>,
    secilenHedef: SnapshotStateMap<String, String>,
    mod: String,
) {
            // Without a response or its satis_gun, the day window defaults to 30; a row missing
            // from adetler shows quantity 0.
            val gun = yanit?.satis_gun ?: 30
            val adet = adetler[satir.anahtar] ?: 0
            // Seçilen kaynak raf (varsayılan: ilk kaynak)
            val raf = secilenRaf[satir.anahtar]
                ?: satir.kaynaklar.firstOrNull()?.raf
            // Seçilen hedef raf (varsayılan: satırın hedefi)
            val hedef = secilenHedef[satir.anahtar] ?: satir.hedef
            val hedefRaflar = yanit?.hedef_raflar ?: emptyList()
            // Each callback object survives recomposition and is rebuilt only when satir changes,
            // so UrunSatiri keeps receiving the same instances. The shelf callback is also given
            // adetler.
            val adetSecimi = remember(satir) { AdetGuncelleyici(adetler, satir) }
            val rafSecimi = remember(satir) { RafSecimGuncelleyici(secilenRaf, satir, adetler) }
            val hedefSecimi = remember(satir) { HedefSecimGuncelleyici(secilenHedef, satir) }
            UrunSatiri(
                satir = satir,
                mod = mod,
                satisGun = gun,
                adet = adet,
                raf = raf,
                hedef = hedef,
                hedefRaflar = hedefRaflar,
                onAdet = adetSecimi,
                onRaf = rafSecimi,
                onHedef = hedefSecimi,
            )
}
