/*
 * Holds one item's required, in-depot and deficit counts, each nullable with a default.
 */
package com.dorvano.getirmobiltakip.model

data class AdminMissingItem(
    val name: String? = "",
    val required: Int? = 0,
    val available_in_depot: Int? = 0,
    val deficit: Int? = 0
)
