/*
 * Serializable wrapper that AccountsStorage writes to and reads from the balances file.
 */
package ru.zenrenix.www.Storage.Accounts

import java.io.Serializable

class BalanceList(var list: java.util.ArrayList<Balance>? = null) : Serializable
