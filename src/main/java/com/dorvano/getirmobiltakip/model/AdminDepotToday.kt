/*
 * Bundles canli_depo items with depot visit groups, and both lists default to empty.
 */
package com.dorvano.getirmobiltakip.model

data class AdminDepotToday(
    val canli_depo: List<AdminCanliDepoItem>?      = emptyList(),
    val depot_visits: List<AdminDepotVisitGroup>?  = emptyList()
)
