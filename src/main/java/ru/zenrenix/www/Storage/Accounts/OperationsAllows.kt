/*
 * Permission flag and day count that AccountsStorage receives from the network.
 */
package ru.zenrenix.www.Storage.Accounts

data class OperationsAllows(val allowed: Boolean, val days: Int)
