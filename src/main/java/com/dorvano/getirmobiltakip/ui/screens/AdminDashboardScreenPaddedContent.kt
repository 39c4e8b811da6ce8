/*
 * Routes the admin dashboard's padded body to one screen at a time, using shared MutableState
 * holders that the caller owns and passes in. An order id in siparisDetay takes priority over
 * everything else. Otherwise anaSekme picks one of the main branches. Inside a branch, kurAlt,
 * sipAlt or depoAlt picks the screen, and in the last branch the digerSayfa string does. Screens
 * navigate only by writing these states from their callbacks. Each write causes recomposition,
 * which swaps the content, so a jump must set every state its target branch reads.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.AracIslemEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.AraclarEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.AsistanEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.AyarlarEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.DysSimulatorEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.DysYolHaritasiEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.EskiEkranCercevesi
import com.dorvano.getirmobiltakip.ui.yonetici.GetirGozuEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.GunSonuEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.HavuzEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.IslemGecmisiEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KarsilastirmaEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KomutaEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KritikAlarmEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeDetayEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeIhtiyaciEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeKarnesiEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeListesiEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.MolaEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.Segmented
import com.dorvano.getirmobiltakip.ui.yonetici.SiparisDetayEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.StokEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.UrunHatalariEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.VardiyaEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.VerimAsistaniEkrani
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * Body of the admin dashboard scaffold: an open order detail covers everything,
 * otherwise the selected main tab (command, couriers, pool, depot, other) is shown.
 */
internal class AdminDashboardScreenPaddedContent(
    private val renkler: YRenkler,
    private val context: Context,
    private val controller: NavController,
    private val siparisDetay: MutableState<String?>,
    private val kuryeDetay: MutableState<String?>,
    private val anaSekme: MutableState<Int>,
    private val kurAlt: MutableState<Int>,
    private val sipAlt: MutableState<Int>,
    private val depoAlt: MutableState<Int>,
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
    private val depoPlaka: MutableState<String?>,
    private val kuryeAra: MutableState<String>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val isLoading: MutableState<Boolean>,
    private val sipAra: MutableState<String>,
    private val actionInProgress: MutableState<Boolean>,
    private val okunmamis: MutableState<Int>,
    private val showNotifyDialog: MutableState<Boolean>,
) {
    /**
     * Called as a function with the scaffold's inner padding, so a caller writes
     * AdminDashboardScreenPaddedContent(...)(ic). Every value is read from the holders during
     * composition, which subscribes this body to all of them.
     */
    @Composable
    operator fun invoke(ic: PaddingValues) {
        // Padding comes before background in the modifier chain, so the zemin colour fills only
        // the area inside the scaffold insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(ic)
                .background(renkler.zemin),
        ) {
            // The order id is copied into a local val so the branch below can use it as non-null;
            // a MutableState property does not smart-cast.
            val siparisId = siparisDetay.value
            when {
                siparisId != null -> {
                    // The callbacks, in order, do three things: close the detail by clearing the
                    // id, jump to a courier, or replace the id with another order so
                    // detail-to-detail links stay in this branch.
                    SiparisDetayEkrani(
                        siparisId,
                        { siparisDetay.value = null },
                        { kurye ->
                            kuryeDetay.value = kurye
                            // Clearing the order id is required; while it is non-null this branch
                            // keeps covering whatever tab is selected.
                            siparisDetay.value = null
                            anaSekme.value = 1
                            // kurAlt 0 is the only courier sub-tab that reads kuryeDetay. Leaving
                            // kurAlt at 1 would show MolaEkrani and hide the chosen courier.
                            kurAlt.value = 0
                        },
                        { siparisDetay.value = it },
                    )
                }

                else -> {
                    // Values 0 to 3 have their own branch; any other value, 4 or higher, falls
                    // through to the digerSayfa menu branch.
                    when (anaSekme.value) {
                        0 -> {
                            // KomutaEkrani reports a (sekme, alt) pair; sekme becomes the main tab
                            // and alt is stored in that tab's sub-index.
                            KomutaEkrani { sekme: Int, alt: Int ->
                                anaSekme.value = sekme
                                when (sekme) {
                                    2 -> sipAlt.value = alt
                                    1 -> {
                                        kurAlt.value = alt
                                        // The old courier is cleared so that tab 1 with sub-tab 0
                                        // opens on the list, not on a detail left over from
                                        // earlier.
                                        kuryeDetay.value = null
                                    }
                                    // depoPlaka is left as it was, so the depot vehicle screen
                                    // keeps the last plate it was given.
                                    3 -> depoAlt.value = alt
                                    else -> {
                                        // This arm handles sekme 0 and anything above 3, and there
                                        // alt is ignored. For example (4, 2) sets anaSekme to 4
                                        // and clears both page states, so the menu appears instead
                                        // of the last open page.
                                        digerSayfa.value = null
                                        urunHataKayit.value = null
                                    }
                                }
                            }
                        }

                        1 -> {
                            // Local copy, for the same smart-cast reason as siparisId.
                            val kuryeIsim = kuryeDetay.value
                            // Shared by the Mola and map screens. It forces sub-tab 0 so the
                            // detail becomes visible, and it leaves anaSekme alone because this is
                            // already tab 1.
                            val kuryeAc: (String) -> Unit = {
                                kuryeDetay.value = it
                                kurAlt.value = 0
                            }
                            // 0 shows the courier list or detail, 1 shows the break screen, and
                            // any other value shows the map.
                            when (kurAlt.value) {
                                0 -> {
                                    if (kuryeIsim != null) {
                                        // The plate callback moves to tab 3, sub-tab 0, with the
                                        // plate set. It does not clear kuryeDetay, so coming back
                                        // to tab 1 shows this same courier again.
                                        KuryeDetayEkrani(
                                            kuryeIsim,
                                            { kuryeDetay.value = null },
                                            { plaka ->
                                                depoPlaka.value = plaka
                                                depoAlt.value = 0
                                                anaSekme.value = 3
                                            },
                                            { siparisDetay.value = it },
                                        )
                                    } else {
                                        // The list gets the current kuryeAra text. Picking a
                                        // courier only needs to set kuryeDetay, because kurAlt is
                                        // already 0 here.
                                        KuryeListesiEkrani(
                                            { kuryeDetay.value = it },
                                            kuryeAra.value,
                                        )
                                    }
                                }

                                1 -> MolaEkrani(kuryeAc)

                                else -> {
                                    EskiEkranCercevesi {
                                        // A new MapTabContent is built on each recomposition and
                                        // invoked at once; it receives siparisDetay so it can open
                                        // an order over the whole body.
                                        MapTabContent(kuryeAc, siparisDetay)()
                                    }
                                }
                            }
                        }

                        2 -> {
                            // Unlike the tab 1 version, this one also sets anaSekme to 1, because
                            // it is called from the pool tab and must switch tabs.
                            val kuryeAc: (String) -> Unit = {
                                kuryeDetay.value = it
                                kurAlt.value = 0
                                anaSekme.value = 1
                            }
                            // This is null until an overview response exists or when it has no
                            // live_pool; it is passed on as is, together with the loading flag.
                            val pool = overview.value?.live_pool
                            // The sub-index and its setter are passed separately, so HavuzEkrani
                            // changes sipAlt only through the shared state. The trailing lambda
                            // gives it DepoRandevuPanel as content, built on the same holders so
                            // the panel can switch tabs or open an order.
                            HavuzEkrani(
                                pool,
                                isLoading.value,
                                { siparisDetay.value = it },
                                kuryeAc,
                                sipAlt.value,
                                { sipAlt.value = it },
                                sipAra.value,
                            ) {
                                DepoRandevuPanel(
                                    depoPlaka,
                                    depoAlt,
                                    anaSekme,
                                    siparisDetay
                                )
                            }
                        }

                        3 -> {
                            // Labels are matched by position: index 0 is the vehicle screen and 1
                            // is stock. Index 2, or any larger depoAlt, falls into the else arm.
                            val alt =
                                listOf("Araç İşlemleri", "Stok & SKT", "Matris")
                            Segmented(
                                alt,
                                depoAlt.value,
                                { depoAlt.value = it },
                            )
                            when (depoAlt.value) {
                                0 -> {
                                    // Keyed by plate so the vehicle screen restarts for a new plate
                                    key(depoPlaka.value) {
                                        AracIslemEkrani(depoPlaka.value)
                                    }
                                }

                                // The stock screen gets no parameters and so shares no state with
                                // the other tabs.
                                1 -> StokEkrani()

                                else -> {
                                    // The else arm reuses AdminDashboardBody with the loading flag
                                    // and overview holders, wrapped in EskiEkranCercevesi.
                                    EskiEkranCercevesi {
                                        AdminDashboardBody(
                                            isLoading,
                                            overview
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            // Conditions are tested in order, so the "rapor" prefix check wins
                            // over every exact match below. A null digerSayfa fails every test and
                            // ends in the menu.
                            when {
                                digerSayfa.value?.startsWith("rapor") == true -> {
                                    // Five exact keys have their own screens. A value with the
                                    // prefix but no match, such as "rapor7", goes to
                                    // DigerSayfaContent, which gets digerSayfa itself and can
                                    // change it.
                                    when (digerSayfa.value) {
                                        "rapor0" -> GunSonuEkrani()

                                        "rapor1" -> KarsilastirmaEkrani()

                                        "rapor2" -> {
                                            // This is the same courier jump as from an order
                                            // detail, except siparisDetay is already null in this
                                            // branch and needs no clearing.
                                            KuryeKarnesiEkrani { kurye ->
                                                kuryeDetay.value = kurye
                                                anaSekme.value = 1
                                                kurAlt.value = 0
                                            }
                                        }

                                        "rapor3" -> DysSimulatorEkrani()

                                        "rapor4" -> DysYolHaritasiEkrani()

                                        else -> {
                                            EskiEkranCercevesi {
                                                DigerSayfaContent(
                                                    context,
                                                    controller,
                                                    digerSayfa,
                                                    isLoading,
                                                    overview,
                                                    actionInProgress
                                                )()
                                            }
                                        }
                                    }
                                }

                                // From here down, each check compares the whole string, so a value
                                // like "sistem2" matches none of them and shows the menu.
                                digerSayfa.value == "sistem" -> {
                                    EskiEkranCercevesi {
                                        SistemSekmesiContent(
                                            context,
                                            controller,
                                            isLoading,
                                            overview,
                                            actionInProgress
                                        )()
                                    }
                                }

                                digerSayfa.value == "vardiya" -> {
                                    // Each page like this one gets a single back callback;
                                    // clearing digerSayfa returns to the menu on the next
                                    // recomposition.
                                    VardiyaEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "ihtiyac" -> {
                                    KuryeIhtiyaciEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "verim" -> {
                                    VerimAsistaniEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "getir_gozu" -> {
                                    // Opening an order here leaves digerSayfa set, so closing the
                                    // order detail returns to this page, not to the menu.
                                    GetirGozuEkrani(
                                        { digerSayfa.value = null },
                                        { siparisDetay.value = it },
                                    )
                                }

                                digerSayfa.value == "araclar" -> {
                                    AraclarEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "asistan" -> {
                                    AsistanEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "gecmis" -> {
                                    IslemGecmisiEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "urun_hata" -> {
                                    // Back clears both the page and the selected record, so
                                    // reopening the page starts with no record. The last callback
                                    // clears only the record and keeps the page open.
                                    UrunHatalariEkrani(
                                        {
                                            digerSayfa.value = null
                                            urunHataKayit.value = null
                                        },
                                        { siparisDetay.value = it },
                                        urunHataKayit.value,
                                        { urunHataKayit.value = null },
                                    )
                                }

                                digerSayfa.value == "ayarlar" -> {
                                    AyarlarEkrani { digerSayfa.value = null }
                                }

                                digerSayfa.value == "alarm" -> {
                                    KritikAlarmEkrani { digerSayfa.value = null }
                                }

                                else -> {
                                    // The menu shows the okunmamis count, and each selection
                                    // builds a fresh handler object and runs it once.
                                    DigerMenusu(
                                        okunmamis.value,
                                        {
                                            // The selected menu key is passed straight to the
                                            // handler, which gets digerSayfa and can set the page
                                            // to open.
                                            DigerSayfaSelectHandler(
                                                digerSayfa,
                                                overview,
                                                context,
                                                controller,
                                                isLoading
                                            )(it)
                                        },
                                        {
                                            // This action gets the same holders as the selection
                                            // handler but is invoked with no key.
                                            SistemSayfaSelectAction(
                                                digerSayfa,
                                                overview,
                                                context,
                                                controller,
                                                isLoading
                                            )()
                                        },
                                        { showNotifyDialog.value = true },
                                        {
                                            // A logout action is built from the context and
                                            // NavController and run immediately; it uses none of
                                            // the state holders.
                                            CikisAction(
                                                context,
                                                controller
                                            )()
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
