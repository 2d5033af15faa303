/*
 * Tells Hilt which implementation serves each network interface; every binding here is scoped to
 * the singleton component, so all injections share one instance.
 */
package ru.zenrenix.www.core.data.network

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.carattributes.CarAttributesNetwork
import ru.zenrenix.www.core.data.network.cashbox.CashboxNetwork
import ru.zenrenix.www.core.data.network.crew.CrewStateNetworkImpl
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.driver.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl

@Module
@InstallIn(SingletonComponent::class)
interface NetworkModule {

    /**
     * The implementation lives in the driver package and the interface in driverinfo; crew and
     * crewstate split the same way below.
     */
    @Binds
    @Singleton
    fun bindDriverInfoNetwork(driverInfoNetworkImpl: DriverInfoNetworkImpl): DriverInfoNetwork

    @Binds
    @Singleton
    fun bindCrewStateNetwork(crewStateNetworkImpl: CrewStateNetworkImpl): CrewStateNetwork

    @Binds
    @Singleton
    fun bindCashboxNetwork(cashboxNetworkImpl: CashboxNetworkImpl): CashboxNetwork

    @Binds
    @Singleton
    fun bindOrderNetwork(orderNetworkImpl: OrderNetworkImpl): OrderNetwork

    companion object {

        /**
         * CarAttributesNetwork is constructed here from the injected Network and returned as
         * CarAttributeNetwork; the class lives in carattributes, the interface in carattribute.
         */
        @Provides
        @Singleton
        fun provideCarAttributeNetwork(network: Network): CarAttributeNetwork = CarAttributesNetwork(network)
    }
}
