/*
 * Reads the alarm options from ServerSettings on each call and wires a button to raise the alarm
 * through Core, by a long press or a tap.
 */
package ru.zenrenix.www.core.presentation.alarm

import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress
import ru.zenrenix.www.order.core.domain.AlarmSettings

/** The alarm button of the new screens: shown and pressed as the server's settings say. */
class AlarmDelegate @Inject constructor() {

    fun getAlarmSettings() = AlarmSettings(
        isAlarmEnabled = ServerSettings.isAccessAlarmButton(),
        isUsedLongClick = ServerSettings.isUseLongPressAlarm()
    )

    fun setClickListener(button: ImageViewWithProgress) {
        // The gesture comes from the button's isLongClickEnabled, not from getAlarmSettings, and
        // only one listener is set. For the long press, Core.alarm's result tells whether the
        // click was consumed.
        if (button.isLongClickEnabled) {
            button.setOnLongClickListener { Core.alarm(button.context) }
        } else {
            button.setOnClickListener { Core.alarm(button.context) }
        }
    }
}
