/*
 * Lists the stages of a taximeter order, each with an integer code. Border and None take negative
 * codes, and the order stages count up from NewOrder at zero. The predicate methods group stages
 * into the sets that callers test.
 */
package ru.zenrenix.www.core.presentation.taximeter

enum class TaximeterOrderState(private val number: Int) {
    Border(-2),
    None(-1),
    NewOrder(0),
    Confirmed(1),
    Accepted(2),
    AtPlace(3),
    Inside(4);

    fun isBorder() = this == Border

    fun isNone() = this == None

    /**
     * True for the five stages from NewOrder through Inside.
     */
    fun isNotNoneOrBorder() = !isNone() && !isBorder()

    fun isInside() = this == Inside

    fun isAtPlace() = this == AtPlace

    fun isInsideOrAtPlace() = isAtPlace() || isInside()

    fun isInsideOrAtPlaceOrAccepted() = isAtPlace() || isInside() || isAccepted()

    fun isInsideOrBorder() = isInside() || isBorder()

    fun isAccepted() = this == Accepted

    fun isConfirmed() = this == Confirmed

    fun isNewOrder() = this == NewOrder

    fun isConfirmedOrAccepted() = isConfirmed() || isAccepted()

    fun isAcceptedOrAtPlace() = isAccepted() || isAtPlace()

    fun isBeforeAccepted() = isNone() || isNewOrder() || isConfirmed()

    /**
     * True for every constant except None and NewOrder.
     */
    fun isSaveOrder() = isBorder() || isInside() || isAtPlace() || isAccepted() || isConfirmed()

    /**
     * True only for None, NewOrder and Confirmed, so Confirmed also satisfies isSaveOrder.
     */
    fun isDeleteSave() = !isAtPlace() && !isInside() && !isAccepted() && !isBorder()


    companion object {
        fun getByOrderStateResponseOrdinal(orderStateOrdinal: Int) {
            when (orderStateOrdinal) {
                NewOrder.number -> NewOrder
            }
        }
    }
}
