package ru.zenrenix.www;

import static org.junit.Assert.assertTrue;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.news.LoggedInTest;

/** The ids of driver 101's prior orders that the server sends at the login are kept; the main screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class PriorOrdersTest extends LoggedInTest {

    @Test
    public void priorOrdersOfTheServerAreShown() {
        waitUntil(Core::needShowPriorOrders);
        assertTrue(Orders.getOrderList(-3).list.isEmpty());
    }
}
