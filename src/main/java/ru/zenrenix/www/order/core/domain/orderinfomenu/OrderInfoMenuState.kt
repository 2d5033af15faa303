package ru.zenrenix.www.order.core.domain.orderinfomenu

import java.util.Optional
import ru.zenrenix.www.core.domain.locale.ServerTimeSettings
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.order.core.domain.AlarmSettings
import ru.zenrenix.www.order.core.domain.OrderRefuseSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoTypeMenuItem

/** Контейнер всего необходимого для вычисления пунктов меню. */
internal data class OrderInfoMenuState(
    val orderId: Optional<Int> = Optional.empty(),
    val orderCategory: OrderInfoCategory? = null,
    val combineOrderPartId: Optional<Int> = Optional.empty(),
    val infoTypeMenu: List<OrderInfoTypeMenuItem> = emptyList(),
    val isShowUpDivider: Boolean = false,
    val orderInfo: Optional<OrderInfoMenuOrder> = Optional.empty(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val alarmSettings: AlarmSettings = AlarmSettings(),
    val clientNotOutSettings: OrderInfoMenuClientNotOutSettings = OrderInfoMenuClientNotOutSettings(),
    val orderRefuseSettings: OrderRefuseSettings = OrderRefuseSettings(),
    val serverTimeSettings: ServerTimeSettings = ServerTimeSettings(),
    val leaseContractDownloadStatus: OrderInfoMenuLeaseContractDownloadStatus = OrderInfoMenuLeaseContractDownloadStatus.Undefined,
    val menuItems: List<OrderInfoMenuItem> = emptyList(),
    val durationEnableRefuseAfterAccept: Long = 0,
    val tariffScriptButtons: List<OrderTariffScriptButton> = emptyList(),
    val connectToOperatorIsBlocked: Boolean = false,
)
