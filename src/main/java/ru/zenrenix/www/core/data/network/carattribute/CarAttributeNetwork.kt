package ru.zenrenix.www.core.data.network.carattribute

/**
 * Told the car id that the crew packet carries.
 */
interface CarAttributeNetwork {

    fun receiveCarId(carId: Int)
}
