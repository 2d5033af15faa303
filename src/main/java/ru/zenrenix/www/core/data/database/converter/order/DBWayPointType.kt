/*
 * Names the three kinds of way point that a stored order route uses.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBWayPointType {
    START, STOP, FINISH
}
