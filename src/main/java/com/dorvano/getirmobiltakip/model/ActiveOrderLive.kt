package com.dorvano.getirmobiltakip.model

/**
 * Sunucudan gelen aktif sipariş canlı verisi.
 *
 * Kurye bilgisi:
 *   ◆ order_id    : Sipariş No
 *   ● courier_name: Kurye Adı
 *   ● courier_status: Durum
 *   ● courier_speed: Hız
 *   ● order_km    : Mesafe (km)
 *
 * Süre bilgisi:
 *   ◆ elapsed_min / elapsed_formatted : Sipariş Dayanma Süresi
 *   ◆ est_road_min                    : Tahmini Yolda Kalacak Süre
 *   ◆ dys_remaining_min               : Rötara Girmesine Kalan
 *   ● projected_total_min             : Tahmini Toplam Süre
 *
 * Müşteri bilgisi:
 *   ● client_name, client_address, apt_no, floor, door_no
 *   ● address_note, client_lat, client_lon
 *
 * Sipariş detayı:
 *   ● products
 *   ● damacana_count, total_product_count, is_slotted, slot_info
 */
data class ActiveOrderLive(
    val order_id: String,

    // ── Kurye Bilgileri ──
    val courier_name: String? = "",
    val courier_status: String? = "Dağıtımda",
    val courier_speed: Double? = 0.0,
    val order_km: Double? = 0.0,

    // ── Zamanlayıcılar ──
    val elapsed_sec: Int? = 0,
    val elapsed_min: Double? = 0.0,
    val elapsed_formatted: String? = "0 dk",
    val est_road_min: Double? = 10.0,
    val projected_total_min: Double? = 10.0,
    val dys_remaining_min: Double? = 25.0,
    val dys_risk_level: String? = "NORMAL",

    // ── Müşteri ──
    val client_name: String? = "Müşteri",
    val client_address: String? = "",
    val apt_no: String? = "",
    val floor: String? = "",
    val door_no: String? = "",
    val address_note: String? = "",
    val client_lat: Double? = 0.0,
    val client_lon: Double? = 0.0,

    // ── Sipariş Detay ──
    val products: List<LiveProductItem>? = emptyList(),
    val damacana_count: Int? = 0,
    val total_product_count: Int? = 0,
    val is_slotted: Boolean? = false,
    val slot_info: String? = "",
    val checkout_time: String? = ""
)
