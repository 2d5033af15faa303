package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystem
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.network.order.TripCalcOrderState
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus
import ru.zenrenix.www.core.presentation.taximeter.MIN_DATE

/**
 * One part of the current order (orderId): a plain order has one, a combined order one for each
 * client it carries, in partIndex order. The route's first point is the pick-up, its last the
 * destination.
 */
@Entity(tableName = "current_combine_order_part")
data class CurrentCombineOrderPartEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "order_id")
    val orderId: Int,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val partIndex: Int = 0,
    val status: DBOrderStatus = DBOrderStatus.NEW,
    val route: List<DBRoutePoint> = emptyList(),
    val startAddress: String = "",
    val finishAddress: String = "",
    val startAddressId: Int = 0,
    val costForDriver: Float = 0f,
    val sum: Float = 0f,
    val totalSum: Float = 0f,
    val clientCommentForDriver: String = "",
    val isCashless: Boolean = false,
    val fiscalOperationsDenied: Boolean = false,
    val fiscalStatus: Int = 0,
    val tariffId: Int = -1,
    val attributeNames: String = "",
    val attributesSum: Float = 0f,
    val attributesPercent: Float = 0f,
    val isHourly: Boolean = false,
    val isCountry: Boolean = false,
    val isPrior: Boolean = false,
    val clientId: Long = 0,
    val customerName: String = "",
    val customerPhone: String = "",
    val clientName: String = "",
    val passengerName: String = "",
    val startUdsId: Int = 0,
    val startUdsName: String = "",
    val discountCardName: String = "",
    val discountId: Int = -1,
    val discountName: String = "",
    val canUseBonus: Boolean = false,
    val cashSum: Float = 0f,
    val cashlessSum: Float = 0f,
    val bonusSum: Float = 0f,
    val bankCardSum: Float = 0f,
    val clientUseMaxBonus: Boolean = false,
    val clientBonusBalance: Float = 0f,
    val clientBalance: Float = 0f,
    val clientMinBalance: Float = 0f,
    val clientUseMinBalance: Boolean = false,
    val clientUseBankCard: Boolean = false,
    val useMaxBonusSum: Boolean = false,
    val maxBonusSum: Float = 0f,
    val useBonusSumRounding: Boolean = false,
    val bonusSumRounding: Float = 0f,
    val flightNumber: String = "",
    val needWaitPayment: Boolean = false,
    val waitPayTimeout: Int = 0,
    val paymentSystem: DBOrderPaymentSystem = DBOrderPaymentSystem.UNKNOWN,
    val sourceDistCountry: Float = 0f,
    val taxmZonesSum: Float = 0f,
    val taxmTotalDiscSum: Float = 0f,
    val taxmTotalDiscPercent: Float = 0f,
    val isBackFree: Boolean = false,
    val useSeparateAccount: Boolean = false,
    val useLeaseContract: Boolean = false,
    val taximeterExtraInfo: String = "",
    val driverCanChatWithClient: Boolean = false,
    val chatClientMaxReadMessageId: Int = 0,
    val taximeterState: Int = 0,
    val useAutoPayment: Boolean = false,
    val autoPaymentStatus: BillAutoPayStatus = BillAutoPayStatus.Unknown,
    val fastAutoPaymentEnabled: Boolean = false,
    val qrCodeStatus: BillPaymentWithQrStatus = BillPaymentWithQrStatus.None,
    val tripCalcState: TripCalcOrderState = TripCalcOrderState.CLIENT_INSIDE,
    val useClientAgreement: Boolean = false,
    val qrCode: String = "",
    val startWaitDate: LocalDateTime = MIN_DATE
)
