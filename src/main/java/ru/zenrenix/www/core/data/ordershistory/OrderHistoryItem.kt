/*
 * Holds one order-history record as an immutable data class, with defaults so that callers can
 * supply only the fields they have. Nested enums turn integer codes into combined-order kinds and
 * calculation types. Predicate methods classify the order from its state, bundle, nullable
 * extended fields and combined-order fields. Equality and hashing use only the id, so sets and
 * maps treat two records with the same id as one item.
 */
package ru.zenrenix.www.core.data.ordershistory

import ru.zenrenix.www.core.domain.location.LatLng

/**
 * Many extended fields default to null instead of a value, so isLegacyMode can tell whether they
 * were ever set.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
data class OrderHistoryItem(
    val id: Long,
    val systemState: Byte = 0,
    val amount: Float = 0f,
    val sourceAddress: String? = "",
    val destAddress: String? = "",
    val sourceTime: Int = 0,
    val finishTime: Int = 0,
    val customer: String? = "",
    val counterName: String? = null,
    val clientPhone: String? = "",
    val counterTariff: String? = null,
    val tariffID: Int = -1,
    val clientTariff: Boolean = false,
    val orderParamName: String? = "",
    val isBorderOrder: Boolean = false,
    val isPrizeOrder: Boolean = false,
    val isPrior: Boolean = false,
    val isPersonalOrder: Boolean = false,
    val comments: String? = null,
    val useBalanceChange: Boolean = false,
    val balanceChangeSum: Float = 0f,
    val cashSum: Float = 0f,
    val cashlessSum: Float = 0f,
    val bonusSum: Float = 0f,
    val bankCardSum: Float = 0f,
    val timeOffset: Int = 0,
    val orderBundleId: Int = 0,
    val orderBundleTypeId: Int = 0,
    val orderBundleComment: String? = null,
    val hasChatMessages: Boolean = false,
    val movingToSourceAddressTime: Int = 0,
    val atPlaceTime: Int = 0,
    val clientInsideTime: Int = 0,
    val clientType: Byte = 0,
    val cashless: Boolean = true,
    val currency: String = "",
    val isAuction: Boolean = false,
    val driverCanConnectToClient: Boolean = false,
    val useClientAgreement: Boolean = false,
    val crewAcceptTime: Int? = null,
    val isIntercity: Boolean? = null,
    val isCountry: Boolean? = null,
    val isHourly: Boolean? = null,
    val isMarket: Boolean? = null,
    val marketTaxiName: String? = null,
    val creatorTaxiName: String? = null,
    val flightNumber: String? = null,
    val paymentPaySystem: Int? = null,
    val taximeterDuration: Int? = null,
    val taximeterDistance: Float? = null,
    val clientRating: Float? = null,
    val additionalOperSum: Float? = null,
    val driverFeedbackText: String? = null,
    val driverFeedbackRating: Int? = null,
    val addrsAndCoords: ArrayList<OrderHistoryAddress>? = null,
    val orderAttributes: ArrayList<OrderHistoryAttribute>? = null,
    val routeBeforeClientInside: ArrayList<LatLng>? = null,
    val routeAfterClientInside: ArrayList<LatLng>? = null,
    val clientAgreementUri: String? = null,
    val combinedKind: CombinedKind? = null,
    val combinedOrderId: Int? = null,
    val combinedOrderPartsIds: ArrayList<Int>? = null,
    val zoneIds: ArrayList<Int>? = null,
    val zoneNames: ArrayList<String>? = null,
    val combinedOrdersCalcType: CombinedOrdersCalcType = CombinedOrdersCalcType.SEPARATE,
    val orderBundleTypeName: String? = null,
    val currentTime: Int = 0,
    val taximeterBill: String = ""
) {

    enum class CombinedOrdersCalcType {
        SEPARATE,
        COMBINED;

        companion object {
            /**
             * Maps the value by ordinal position, so 0 gives SEPARATE and 1 gives COMBINED; any
             * other value throws an index-out-of-bounds exception.
             */
            fun fromInt(int: Int): CombinedOrdersCalcType {
                return CombinedOrdersCalcType.values()[int]
            }
        }
    }

    enum class CombinedKind {
        USUAL,
        COMBINED,
        COMBINED_PART;

        companion object {
            /**
             * Uses ordinal lookup too: 0 is USUAL, 1 is COMBINED and 2 is COMBINED_PART.
             * Reordering the constants would change how stored numbers decode.
             */
            fun fromInt(int: Int): CombinedKind {
                return CombinedKind.values()[int]
            }
        }
    }

    // The codes are not ordinals (SBER_PAY is 8), so look constants up by code, not by position.
    enum class PaySystem(val code: Int) {
        NONE(0),
        BANK_CARD(1),
        GOOGLE_PAY(2),
        APPLE_PAY(3),
        QR(4),
        SBER_PAY(8)
    }

    // Only a systemState of exactly 2 counts as completed; the default of 0 gives false.
    fun isCompletedOrder(): Boolean {
        return systemState.toInt() == 2
    }

    // With the default orderBundleId of 0 this is false, and only positive ids count.
    fun isSpecialTransportOrder(): Boolean {
        return orderBundleId > 0
    }

    // True when none of the extended order fields were filled in
    fun isLegacyMode(): Boolean {
        // The check covers only the fields listed here. orderAttributes, clientAgreementUri, the
        // combined and zone fields, orderBundleTypeName and taximeterBill do not affect the
        // result.
        return crewAcceptTime == null &&
                isIntercity == null &&
                isCountry == null &&
                isHourly == null &&

                isMarket == null &&
                marketTaxiName == null &&
                creatorTaxiName == null &&
                flightNumber == null &&
                paymentPaySystem == null &&
                taximeterDuration == null &&
                taximeterDistance == null &&
                clientRating == null &&
                additionalOperSum == null &&
                driverFeedbackText == null &&
                driverFeedbackRating == null &&
                addrsAndCoords == null &&
                routeBeforeClientInside == null &&
                routeAfterClientInside == null
    }

    fun isCombined(): Boolean {
        // A COMBINED record whose part list is null or empty still returns false, so callers
        // cannot rely on combinedKind alone.
        return combinedKind == CombinedKind.COMBINED && !combinedOrderPartsIds.isNullOrEmpty()
    }

    fun isCombinedPart(): Boolean {
        return combinedKind == CombinedKind.COMBINED_PART
    }

    // When combinedKind is null, isUsual, isCombined and isCombinedPart all return false.
    fun isUsual(): Boolean {
        return combinedKind == CombinedKind.USUAL
    }

    // Compares only id, so two records with the same id but different amounts or states are equal.
    // A copy() with changed fields still matches the original.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return if (other is OrderHistoryItem) {
            id == other.id
        } else {
            false
        }
    }

    // Hashes only id, to stay consistent with equals.
    override fun hashCode(): Int = id.hashCode()
}
