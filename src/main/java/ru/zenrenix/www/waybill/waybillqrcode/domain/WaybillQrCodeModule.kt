/*
 * Hilt module in the fragment component that supplies WaybillQrCodeModel wherever
 * WaybillQrCodeInteractor is injected there.
 */
package ru.zenrenix.www.waybill.waybillqrcode.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface WaybillQrCodeModule {

    @Binds
    fun bindWaybillQrCodeInteractor(waybillQrCodeModel: WaybillQrCodeModel): WaybillQrCodeInteractor
}
