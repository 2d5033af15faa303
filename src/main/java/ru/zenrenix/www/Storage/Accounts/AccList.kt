package ru.zenrenix.www.Storage.Accounts

import java.io.Serializable

/**
 * The driver accounts with the version of the list they came with.
 */
class AccList(var list: java.util.ArrayList<DriverAccount>? = null, var version: Int = 0) : Serializable
