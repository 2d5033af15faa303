/*
 * Car details from the server; every field is empty by default.
 */
package ru.zenrenix.www.core.data.network.driverinfo

data class CarInfoResponse(
    val vendor: String = "",
    val model: String = "",
    val color: String = "",
    val gosNumber: String = ""
)
