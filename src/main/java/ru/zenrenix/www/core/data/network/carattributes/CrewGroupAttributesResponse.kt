package ru.zenrenix.www.core.data.network.carattributes

/**
 * ids: the car attributes the crew's group asks for before a shift, when isUse.
 */
data class CrewGroupAttributesResponse(val isUse: Boolean, val ids: List<Int>)
