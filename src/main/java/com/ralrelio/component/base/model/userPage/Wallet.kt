/*
 * Holds diamond and gold balances from JSON; the add methods widen an Int delta onto the Long
 * total, and a negative delta subtracts.
 */
package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

data class Wallet(
    @JsonField("diamond")
    var diamond: Long,
    @JsonField("gold")
    var gold: Long
) {
    fun addDiamond(diamondNum: Int) {
        diamond += diamondNum
    }

    fun addGold(goldNum: Int) {
        gold += goldNum
    }
}
