/*
 * Serializable account whose amount AccountsStorage overwrites from the balance with the matching
 * id.
 */
package ru.zenrenix.www.Storage.Accounts

import java.io.Serializable

data class DriverAccount(val id: Int, var name: String?, var amount: Double) : Serializable
