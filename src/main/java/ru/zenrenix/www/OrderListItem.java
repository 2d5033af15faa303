/*
 * Holds one order as plain public fields with no behavior; whatever fills the fields and reads
 * them does all the work, as Orders.showOrderView does when it finds an item by id in a park's
 * OrderList. Strings, arrays and lists start empty and the enums start at None or Unknown, so most
 * fields are never null on a new item; the exceptions are marketCity, counterTariff,
 * orderBundleComment, orderAttributes and clientInfo, which start null.
 */
package ru.zenrenix.www;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.Storage.Attributes.GlobalAttributes;
import ru.zenrenix.www.core.presentation.taximeter.FiscalOperationStatusEnum;
import ru.zenrenix.www.core.presentation.taximeter.OrderCreationWayEnum;
import ru.zenrenix.www.core.presentation.taximeter.PaymentSystemType;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCity;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoints;

/** An order as the server lists it. */
public class OrderListItem {

    /**
     * Orders.showOrderView compares this to the requested id and stops at the first item that
     * matches, so if two items in one list share an id, the second can never be opened from there.
     */
    public int id;

    /** The pick-up address. */
    public String source = "";

    public String destAddress = "";

    /** The intermediate stops, in order. */
    public String[] stops = new String[0];

    /** The pick-up time, unix seconds; 0 for as soon as possible. */
    public int sourceTime;

    /** What the driver gets for the order. */
    public float costForDriver;

    public String comments = "";

    public boolean isPrior;

    /** The parts of a combined order, in the order the driver takes them. */
    public OrderList combinedOrders = new OrderList();

    /* What else the server may tell of an order, as the taximeter takes it over. */
    public String shortSourceAddress = "";
    public boolean isShowSourceTime;
    public String sourcePointDescription = "";
    public String destPointDescription = "";
    public String clientEmail = "";
    /**
     * Starts true, as crewCanGetOrder does; every other flag here starts false.
     */
    public boolean cashless = true;
    /**
     * When true for the matched item, Orders.showOrderView opens the list of its parts by the
     * item's index in the park list instead of opening the order itself.
     */
    public boolean isCombinedOrders;
    public TaximeterRoutePoints route = new TaximeterRoutePoints();
    /**
     * A Java byte, so it holds only -128 to 127.
     */
    public byte clientType;
    public boolean useFiscalization;
    public FiscalOperationStatusEnum fiscalStatus = FiscalOperationStatusEnum.None;
    public String borderGUID = "";
    /**
     * Starts at -1, as sourceZoneId, destZoneId, discountId, clientSmsStatus and
     * callBackToClientState do, so a 0 the server sends stays distinct from a value never set.
     */
    public int tariffID = -1;
    public int creatorTaxiMarketId;
    public int creatorTaxiMarketType;
    public int marketTariffId;
    public float marketDiscountSum;
    public float marketDiscountPercent;
    public String orderParamName = "";
    public float orderParamSum;
    public float orderParamPercent;
    public boolean isHourly;
    public boolean isCountry;
    public TaximeterCity marketCity;
    public int clientId;
    public String customer = "";
    public String clientName = "";
    public String clientNumber = "";
    public int clientGroupId;
    public String clientGroupName = "";
    public OrderCreationWayEnum creationWay = OrderCreationWayEnum.None;
    public String passenger = "";
    public int udsId;
    public String udsName = "";
    public String discountCardName = "";
    public boolean canUseBonus;
    public float cashSum;
    public float cashlessSum;
    public float bonusSum;
    public boolean clientUseBonus;
    public float clientBonusBalance;
    public float clientBalance;
    public float clientMinBalance;
    public boolean clientUseMinBalance;
    public String sourceAddress = "";
    /**
     * Starts as an empty list, as stopZones does, so it can be iterated without a null check.
     */
    public List<Integer> attributes = new ArrayList<>();
    public int sourceZoneId = -1;
    public int destZoneId = -1;
    public List<Integer> stopZones = new ArrayList<>();
    public int discountId = -1;
    public String discountName = "";
    public boolean yandexCreditCardPayment;
    public boolean useMaxBonusSum;
    public float maxBonusSum;
    public boolean useBonusSumRounding;
    public float bonusSumRounding;
    public int marketChannel;
    public float marketBonusSum;
    public boolean isPrizeOrder;
    public boolean isBorderOrder;
    public boolean isPersonalOrder;
    public long finishTime;
    public float clientRating;
    public boolean clientUseBankCard;
    public String flightNumber = "";
    public boolean intercity;
    public boolean existExtra37;
    public boolean waitPayType;
    public int waitPayTimeout;
    public boolean clientAbsent;
    public String creatorTaxiName = "";
    public String clientPhone = "";
    public float amount;
    public float marketFixedSum;
    public String counterTariff;
    public boolean crewCanGetOrder = true;
    public int clientSmsStatus = -1;
    public int callBackToClientState = -1;
    public int timeOffset;
    public int avgTimeOfSource;
    /**
     * Starts at -1, the only float here that does not start at 0.
     */
    public float distFromCrew = -1f;
    public int orderBundleId;
    public int orderBundleTypeId;
    public String orderBundleComment;
    public boolean hasChatMessages;
    public GlobalAttributes orderAttributes;
    public boolean useLeaseContract;
    public String clientInfo;
    public PaymentSystemType paymentPaySystem = PaymentSystemType.Unknown;
    public boolean isAuction;
    public float taximeterZonesSum;
}

