/*
 * Serializable balance sum for one account id, stored in the balances file.
 */
package ru.zenrenix.www.Storage.Accounts

import java.io.Serializable

data class Balance(val id: Int, var sum: Double) : Serializable
