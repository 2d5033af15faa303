/*
 * Ties three device kinds to fixed integer codes read through the type property.
 */
package ru.zenrenix.www.splash.presentation

enum class DeviceTypeEnum(val type: Int) {
    RegularDevice(0),
    MIDeviceAfter8(1),
    MIDeviceBefore8(2)
}
