package ru.zenrenix.www.Storage.Accounts

import java.io.Serializable

/**
 * One operation on a driver account; balance is the account's balance before it, startTime its
 * time in unix seconds.
 */
data class AccountOperation(
    val name: String,
    val comment: String,
    val operationType: Int,
    val sum: Double,
    val balance: Double,
    val startTime: Int
) : Serializable
