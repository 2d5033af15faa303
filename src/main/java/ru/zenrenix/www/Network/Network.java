package ru.zenrenix.www.Network;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.OrderList;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.PayGate.PayGateSettings;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.Storage.Accounts.AccountOperation;
import ru.zenrenix.www.Storage.Accounts.Balance;
import ru.zenrenix.www.Storage.Accounts.DriverAccount;
import ru.zenrenix.www.Storage.Accounts.OperationsAllows;
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute;
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage;
import ru.zenrenix.www.Storage.Distrib.DistribOrdersParamsStorage;
import ru.zenrenix.www.Storage.OrderFilter.OrderFilterStorage;
import ru.zenrenix.www.Storage.Priority.PriorityStorage;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.Storage.RoadEvent.RoadEvent;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventManager;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventType;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventTypes;
import ru.zenrenix.www.Storage.RoadEvent.RoadEvents;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult;
import ru.zenrenix.www.activepoll.domain.Poll;
import ru.zenrenix.www.activepoll.domain.PollType;
import ru.zenrenix.www.activepoll.domain.PollVariant;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.Storage.Collection.CollectionStorage;
import ru.zenrenix.www.Storage.Shift.Shift;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.cashbox.CashboxNetwork;
import ru.zenrenix.www.core.data.network.chat.ChatNetworkImpl;
import ru.zenrenix.www.Storage.Photo.CameraAngle;
import ru.zenrenix.www.Storage.Photo.CameraAngleList;
import ru.zenrenix.www.Storage.Photo.PhotoExams;
import ru.zenrenix.www.Storage.Photo.PhotoStorage;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.news.NewsNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork;
import ru.zenrenix.www.core.data.network.location.LocationNetwork;
import ru.zenrenix.www.core.data.network.location.LocationNetworkImpl;
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetwork;
import ru.zenrenix.www.core.data.network.ordershistory.OrdersHistoryNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.network.sound.SoundNetworkImpl;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.core.presentation.media.SoundEvent;
import ru.zenrenix.www.core.data.network.referralsystem.ReferralSystemNetwork;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;
import ru.zenrenix.www.core.data.usersource.UserSourceImpl;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.zello.ZelloManager;

/**
 * The connection to the dispatch server: a socket carrying packets of a head code (short), the
 * body's length (int) and the body, all little-endian. Replies are read on the connection's own
 * thread and handed to the parser of their head.
 */
@Singleton
public class Network {

    /** The heads of the packets; app: what the app sends, server: what it receives. */
    public static final class Head {
        /** app: login, password (strings), car id, the app's version code (ints). */
        public static final short LOGIN = 1;
        /** server: the result code of the login (int, CommonAuthorizationResult's code), 0 for success;
         *  the server's notice for the login screen (string, empty: none). */
        public static final short AUTHORIZATION = 2;
        /** server: the driver's data, as DriverInfoNetwork.receiveDriverInfo reads it. */
        public static final short DRIVER_INFO = 3;
        /** app: order id (int), rating (byte), comment (string). */
        public static final short RATE_ORDER = 4;
        /** app: count (int), then id (int), active (byte), value (float), text (string) each. */
        public static final short CAR_ATTRIBUTES = 5;
        /** server: the settings after the login; now: the taximeter uses the OBD distance (byte). */
        public static final short SERVER_SETTINGS = 6;
        /** server: list version (int), count (int), then id (int), version (int), important (byte), header (string) each. */
        public static final short NEWS = 80;
        /** app: the news id (int) whose text is wanted. */
        public static final short NEWS_DETAIL_REQUEST = 81;
        /** server: news id (int), date (int, UTC seconds; 0 none), text (string). */
        public static final short NEWS_DETAIL = 82;
        /** server: the version of the template messages (int). */
        public static final short TEMPLATE_MESSAGES_VERSION = 83;
        /** app: asks for the template messages (no body). */
        public static final short TEMPLATE_MESSAGES_REQUEST = 84;
        /** server: version (int), count (int), then the texts (string each). */
        public static final short TEMPLATE_MESSAGES = 85;
        /** server: the crew's car, as DriverInfoNetwork.receiveCrewInfo reads it. */
        public static final short CREW_INFO = 100;
        /** app: asks for the crew states (no body). */
        public static final short CREW_STATES_REQUEST = 101;
        /** server: the crew states, as CrewStateNetwork.receiveCrewStates reads them. */
        public static final short CREW_STATES = 102;
        /** app: the crew state the driver picks (int). */
        public static final short SET_CREW_STATE = 103;
        /** server: the crew's current state id (int). */
        public static final short CURRENT_CREW_STATE = 104;
        /** app: the driver returns home (no body); the server sets the crew state for it. */
        public static final short CREW_STATE_RETURN_HOME = 105;
        /** server: the version of the driver's account list (int). */
        public static final short ACCOUNTS_VERSION = 106;
        /** app: asks for the driver's accounts (no body). */
        public static final short GET_ACCOUNTS = 107;
        /** server: count (int), then id (int), name (string), amount (double) each. */
        public static final short DRIVER_ACCOUNTS = 108;
        /** server: the main account: id (int), name (string), amount (double). */
        public static final short MAIN_ACCOUNT = 109;
        /** server: count (int), then account id (int), sum (double) each. */
        public static final short DRIVER_BALANCES = 110;
        /** server: operations may be viewed (byte), for how many days (int). */
        public static final short OPERATIONS_ALLOWS = 111;
        /** app: account id (int), day (unix time, int; 0 for today). */
        public static final short GET_OPERATIONS = 112;
        /** server: day (int), count (int), then name, comment (strings), type (int), sum, balance (doubles), time (int) each. */
        public static final short ACCOUNT_OPERATIONS = 113;
        /** Asks for the orders of a list: int park id (-1 free, -2 prior, -3 my prior, -4 my queue). */
        public static final short ORDERS_REQUEST = 7;
        /** The orders of a list: int park id, int count, then each order. */
        public static final short ORDERS = 8;
        /** Asks for the parks. */
        public static final short PARKS_REQUEST = 9;
        /** The parks: int count, then each park. */
        public static final short PARKS = 10;
        /** Asks for the shifts the driver can start. */
        public static final short SHIFT_LIST_REQUEST = 11;
        /** The shifts: int count, then each shift. */
        public static final short SHIFT_LIST = 12;
        /** Starts a shift: int shift id, byte buy it. */
        public static final short START_SHIFT = 13;
        /** The answer to a shift start: int code of shiftlist.StartShiftResult. */
        public static final short START_SHIFT_RESULT = 14;
        /** Whether the driver is on shift: byte. */
        public static final short SHIFT_STATE = 15;
        /** Ends the shift. */
        public static final short STOP_SHIFT = 16;
        /** The driver raises the alarm. */
        public static final short ALARM = 17;
        /** The cars the driver can choose: int count, then each int id, string name. */
        public static final short AVAILABLE_CARS = 18;
        /** The driver's car choice: int car id. */
        public static final short CHOOSE_CAR = 19;
        /** Asks for the driver's order distributions and filters. */
        public static final short COLLECTIONS_REQUEST = 20;
        /** A collection: byte type (0 distributions, 1 filters), int count, then each int id, string name, byte on. */
        public static final short COLLECTION = 21;
        /** server: the driver's car changed (its crew info follows or came before): go home, open the
         *  car attributes (bytes). */
        public static final short CAR_CHANGED = 22;
        /** server: the sounds of the events, as SoundNetworkImpl.receiveSoundSettings reads them. */
        public static final short SOUND_SETTINGS = 60;
        /** server: a chat message to the driver: id (int), opponent (byte: 0 system, 1 dispatcher,
         *  3 driver, 4 client), name (string), client's server id (int), order id (long, -1 none),
         *  text (string). */
        public static final short CHAT_MESSAGE = 61;
        /** app: the id (int) of a chat message that reached the driver. */
        public static final short CHAT_DELIVERED = 62;
        /** app: the driver's message: uuid (string), receiver type (int), sender name, receiver
         *  (strings), order id (int), text (string). */
        public static final short CHAT_SEND = 63;
        /** server: the driver's message is in: its uuid (string), its id (int). */
        public static final short CHAT_SENT = 64;
        /** server: an order's chat with its client: order id (long), client name (string), its
         *  server id (int), count (int), each: id (int), text (string), date (long, unix s), read,
         *  delivered, incoming (bytes). */
        public static final short CHAT_CLIENT_HISTORY = 67;
        /** server: the client has read the driver's messages up to this id (int). */
        public static final short CHAT_CLIENT_READ = 68;
        /** server: the driver may write to all drivers, to one driver (bytes). */
        public static final short CHAT_SETTINGS = 69;
        /** app: the id (int) of the last chat message the driver has read. */
        public static final short CHAT_READ = 65;
        /** app: the server id (int) of the client whose chat messages the app asks for. */
        public static final short CHAT_CLIENT_MESSAGES = 66;
        /** Candidate requests, each on a connection of its own (sendCandidateRequest), strings as
         *  a length (int) and UTF-8 bytes. app: nothing; server: the taxi park's settings for
         *  candidates (JSON string). */
        public static final short CANDIDATE_SETTINGS = 40;
        /** app: the candidate's request (JSON string); server: its id (int), its state (string). */
        public static final short CANDIDATE_CREATE = 41;
        /** app: the candidate's id (int); server: its state and login (JSON string). */
        public static final short CANDIDATE_INFO = 42;
        /** app: a referral code (string); server: a driver of the park has it (byte 1) or not. */
        public static final short CANDIDATE_REFERRAL_CODE = 43;
        /** app: the candidate's id, the photo view's id (ints), the photo (int length, bytes);
         *  server: taken (byte 1) or not. */
        public static final short CANDIDATE_PHOTO = 44;
        /** server: version (int), count (int), then id (int) and name (string) of each camera angle. */
        public static final short CAMERA_ANGLES = 45;
        /** server: use plan, need plan, need express (bytes), plan state (int), next plan time
         *  (long), largest photo in megabytes (float), then the plan's and the express's camera
         *  ids, each as a count (int) and the ids (ints). */
        public static final short PHOTO_EXAMS = 46;
        /** app: camera id (int), the photo's hash (string), express pass (byte), part (int), parts
         *  count (int), the part (int length, bytes). */
        public static final short PHOTO = 47;
        /** server: can return home (byte), home lat, lon (doubles), home name (string), orders
         *  history, shifts in the menu, top up online, car reservation, distributions in the menu,
         *  may set distributions, filters in the menu (bytes), dispatcher phone (string), last
         *  unrated order id (int; 0 none). */
        public static final short MENU_SETTINGS = 140;
        /** server: use priority (byte), priority (int), rating (float), count (int) of parts, each
         *  name (string), value (int), then count (int) of priorities on sale, each id (int), name
         *  (string), cost (float). */
        public static final short PRIORITY = 141;
        /** app: the id (int) of the priority the driver buys. */
        public static final short BUY_PRIORITY = 142;
        /** app: asks for the cars the driver may reserve (no body). */
        public static final short GET_CAR_TO_RESERVE = 143;
        /** server: count (int), then id (int), name (string), reserved by the driver (byte) each. */
        public static final short CARS_TO_RESERVE = 144;
        /** app: the id (int) of the car the driver reserves. */
        public static final short RESERVE_CAR = 145;
        /** server: count (int), then id (int), name (string), kind (int, Enums.AttrValueTypeEnum),
         *  count (int) of list values and the values (strings) each. */
        public static final short CAR_ATTRIBUTE_TYPES = 146;
        /** server: the car's attribute values, as the app sends them (CAR_ATTRIBUTES). */
        public static final short CAR_ATTRIBUTE_VALUES = 147;
        /** app: the driver's orders from, to (ints, unix seconds). */
        public static final short ORDERS_HISTORY_REQUEST = 148;
        /**
         * both ways, one head each (CashboxConst): the app asks with the guid (int length, bytes) and
         * the sum (float); the server answers as CashboxNetworkImpl.receiveCashboxState reads it.
         */
        public static final short CASHBOX_STATUS = 171;
        public static final short CASHBOX_OPENING = 172;
        public static final short CASHBOX_CLOSING = 173;
        public static final short CASHBOX_REPLENISH = 174;
        public static final short CASHBOX_WITHDRAW = 175;
        /** server: the cashbox's current status, one byte (a CashboxActualStatus ordinal). */
        public static final short CASHBOX_CURRENT_STATUS = 181;
        /** server: the crew's cashbox settings: manual cashbox control, no orders while it is closed (a byte each). */
        public static final short CASHBOX_SETTINGS = 370;
        /** server: the days of history the driver may see (int), count (int), then each order as
         *  OrdersHistoryNetwork reads it. */
        public static final short ORDERS_HISTORY = 340;
        /** server: the order settings, a JSON object with the fields of OrderSettings (string bytes). */
        public static final short ORDER_SETTINGS = 341;
        /** app: the id of a past order (int). */
        public static final short ORDER_HISTORY_REQUEST = 342;
        /** server: the past order asked for, as one order of ORDERS_HISTORY. */
        public static final short ORDER_HISTORY = 343;
        /** app: connect the phones of the driver and of the client of the order (int id). */
        public static final short CONNECT_CLIENT_AND_DRIVER = 344;
        /** app: the lease contract of the order (int id), of the current order (byte 1) or a past one. */
        public static final short LEASE_CONTRACT_REQUEST = 345;
        /** server: the lease contract's text (string). */
        public static final short LEASE_CONTRACT = 346;
        /** app: the chat of the client of a past order (int id). */
        public static final short ORDER_CHAT_REQUEST = 347;
        /** server: that chat, as CHAT_CLIENT_HISTORY. */
        public static final short ORDER_CHAT = 348;
        /** server: use AGPS, use AGPS in the taximeter, takes each new point (bytes). */
        public static final short LOCATION_SETTINGS = 130;
        /** app: latitude, longitude (doubles), speed, bearing (floats), provider (string), satellites (int). */
        public static final short LOCATION = 131;
        /** server: a poll put to the driver: its id, its type's id (ints), the type's name, message
         *  (strings), time-out in seconds (int), count (int), then id (int), name (string) of each variant. */
        public static final short ACTIVE_POLL = 220;
        /** app: the driver's answer: poll id, variant id (ints), comment (string). */
        public static final short POLL_ANSWER = 221;
        /** server: the sounds' version (int), count (int), then id (int), MD5 hash (string) each. */
        public static final short SOUND_VERSION = 222;
        /** app: count (int), then the ids (ints) of the sounds the app asks for. */
        public static final short SOUNDS_REQUEST = 223;
        /** server: count (int), then id (int), MD5 hash (string), the file (int length, bytes) each. */
        public static final short SOUNDS = 224;
        /** server: the sound rules' version (int). */
        public static final short SOUND_RULES_VERSION = 225;
        /** app: asks for the sound rules (no body). */
        public static final short SOUND_RULES_REQUEST = 226;
        /** server: version (int), count (int), then id (int), name (string), data (int length, bytes) each. */
        public static final short SOUND_RULES = 227;
        /** app: asks for the current waybill with its QR code (no body). */
        public static final short WAYBILL_QR_CODE_REQUEST = 300;
        /** server: the current waybill: id (int), state, medical state, tech state (bytes, the
         *  ordinals of WaybillState/WaybillInspectionState), QR hash, QR code (strings; the code a
         *  Base64 GIF, empty when the driver has no waybill). */
        public static final short CURRENT_WAYBILL = 301;
        /** app: the waybills of the start of a shift (byte 0, int 0) or of a day (byte 1, int unix s). */
        public static final short WAYBILLS_REQUEST = 302;
        /** app: the inspections of a waybill: its id (int). */
        public static final short WAYBILL_INSPECTIONS_REQUEST = 303;
        /** app: the file of a waybill: its id (int). */
        public static final short WAYBILL_DETAIL_REQUEST = 304;
        /** server: a waybill's file: id, version (ints), the file in Base64 (string). */
        public static final short WAYBILL_DETAIL = 305;
        /** server: the referral system: driver's sum, percent (floats), dynamic priority, its
         *  minutes, orders count (ints), invited driver's sum (float), dynamic priority, its
         *  minutes (ints). */
        public static final short REFERRAL_SETTINGS = 306;
        /** server: the drivers the driver invited: count (int), the sum earned (float). */
        public static final short REFERRAL_STATISTICS = 307;
        /** server: the Zello network the drivers talk on (string; empty: none). */
        public static final short ZELLO_SETTINGS = 308;
        /** app: the work calendar from, to (ints, unix seconds). */
        public static final short WORK_CALENDAR_REQUEST = 309;
        /** app: the driver deletes his account (no body). */
        public static final short DELETE_DRIVER_ACCOUNT = 310;
        /** app: the driver's release: address (string), latitude, longitude (doubles), accuracy,
         *  release time (longs, metres and unix milliseconds). */
        public static final short DRIVER_RELEASE_ADDRESS = 311;
        /** app: a driver report: its id (int), guid (string). */
        public static final short DRIVER_REPORT_REQUEST = 312;
        /** server: the order given to the driver: id (int), status (byte), its parts (see OrderNetworkImpl). */
        public static final short CURRENT_ORDER = 260;
        /** server: order id (int), its new status (byte, the ordinal of OrderStateResponse). */
        public static final short ORDER_STATUS = 261;
        /** app: the driver moves his order on: order id (int), status (byte). */
        public static final short SET_ORDER_STATUS = 262;
        /** server: the ids of the driver's prior orders: count (int), ids (ints). */
        public static final short MY_PRIOR_ORDER_IDS = 263;
        /** server: the ids of the driver's queue orders: count (int), ids (ints). */
        public static final short MY_QUEUE_ORDER_IDS = 264;
        /** server: currency name (string), order payments by bank card online, the payment gateway
         *  may be used, its web form, its agreement (bytes), card limit (int, 0 none), agreement
         *  name, gateway address (strings). */
        public static final short PAYMENT_SETTINGS = 200;
        /** server: may view, may create road events (bytes), road event types version (int), parks in
         *  the release screen (byte), count (int) and the release minutes (ints), the "I'm here" button
         *  within a radius (byte), the radius (int), miles and feet (byte). */
        public static final short MAP_SETTINGS = 240;
        /** app: asks for the road event types. */
        public static final short ROAD_EVENT_TYPES_REQUEST = 241;
        /** server: version (int), count (int), then id (int), name (string) each. */
        public static final short ROAD_EVENT_TYPES = 242;
        /** server: the whole list (byte), count (int), then change (byte: 1 added, 2 changed, else deleted),
         *  id, type id (ints), comment (string), start, finish (ints, unix s), latitude, longitude (doubles). */
        public static final short ROAD_EVENTS = 243;
        /** app: time (long, ms), type id (int), latitude, longitude (doubles), comment (string). */
        public static final short CREATE_ROAD_EVENT = 244;
        /** app: seconds until the driver is free (int), park id (int), latitude, longitude (doubles),
         *  address (string). */
        public static final short DRIVER_RELEASE = 245;
        /** app: request id (int), count (int), then latitude, longitude (doubles) of each point. */
        public static final short ROUTE_REQUEST = 246;
        /** server: request id (int), minutes (double), count (int, 0: no route), then latitude,
         *  longitude (doubles) of each point of the road. */
        public static final short ROUTE = 247;
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface NetworkEntryPoint {
        Network network();
    }

    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private static final int HEADER_SIZE = Short.BYTES + Integer.BYTES;

    public final BehaviorSubject<Enums.NetworkStateEnum> connectStatusSubject =
            BehaviorSubject.createDefault(Enums.NetworkStateEnum.disconnected);

    public final BehaviorSubject<Integer> accountsVersionSubject = BehaviorSubject.create();
    public final BehaviorSubject<ArrayList<DriverAccount>> driverAccountsSubject = BehaviorSubject.create();
    public final BehaviorSubject<DriverAccount> mainAccountSubject = BehaviorSubject.create();
    public final BehaviorSubject<ArrayList<Balance>> driverBalancesSubject = BehaviorSubject.create();
    public final BehaviorSubject<OperationsAllows> driverOperAllowsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> accountOperationsDateSubject = BehaviorSubject.create();
    public final BehaviorSubject<ArrayList<AccountOperation>> accountOperationsSubject = BehaviorSubject.create();

    private final Lazy<DriverInfoNetwork> driverInfoNetwork;

    private final Lazy<UserSourceImpl> userSource;

    @Inject
    Lazy<CrewStateNetwork> crewStateNetwork;
    private final SoundNetworkImpl soundNetwork = new SoundNetworkImpl(this);

    /** Plays the events' sounds the server link meets. */
    @Inject
    Lazy<MediaWrapper> mediaWrapper;

    private final ChatNetworkImpl chatNetwork = new ChatNetworkImpl(this);

    private final LocationNetworkImpl locationNetwork = new LocationNetworkImpl(this);

    private final OrdersHistoryNetwork ordersHistoryNetwork = new OrdersHistoryNetwork();

    private final OrderSettingsNetwork orderSettingsNetwork = new OrderSettingsNetwork();

    private final ScheduledExecutorService reconnectExecutor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Network reconnect");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> reconnect;

    @Inject
    Lazy<NewsNetwork> newsNetwork;

    @Inject
    Lazy<TemplateMessagesNetwork> templateMessagesNetwork;

    @Inject
    Lazy<CashboxNetwork> cashboxNetwork;

    @Inject
    Lazy<WaybillNetwork> waybillNetwork;

    @Inject
    Lazy<ReferralSystemNetwork> referralSystemNetwork;

    @Inject
    Lazy<OrderNetwork> orderNetwork;

    /** Counts the connections; a connection whose number is no longer current stays silent. */
    private int generation;

    private Socket socket;

    private boolean isAuthorized;

    @Inject
    public Network(Lazy<DriverInfoNetwork> driverInfoNetwork, Lazy<UserSourceImpl> userSource) {
        this.driverInfoNetwork = driverInfoNetwork;
        this.userSource = userSource;
    }

    /** The app's one Network, the same that Hilt injects. */
    public static Network getInstance() {
        return EntryPointAccessors.fromApplication(TMDriverApplication.getInstance(),
                NetworkEntryPoint.class).network();
    }

    public String getCharsetName() {
        return "UTF-8";
    }

    public Observable<Boolean> observeIsConnected() {
        return connectStatusSubject.map(state -> state == Enums.NetworkStateEnum.connected);
    }

    public SoundNetwork getSoundNetwork() {
        return soundNetwork;
    }

    public ChatNetwork getChatNetwork() {
        return chatNetwork;
    }

    /** Sends a packet; false when it did not go. */
    public boolean send(short head, byte[] body) {
        return send(head, ByteBuffer.wrap(body));
    }

    public LocationNetwork getLocationNetwork() {
        return locationNetwork;
    }

    public OrdersHistoryNetwork getOrdersHistoryNetwork() {
        return ordersHistoryNetwork;
    }

    public OrderSettingsNetwork getOrderSettingsNetwork() {
        return orderSettingsNetwork;
    }

    public void sendLocation(double latitude, double longitude, float speed, float bearing, String provider, int satellitesCount) {
        byte[] name = provider.getBytes(Charset.forName(getCharsetName()));
        send(Head.LOCATION, packet(Double.BYTES * 2 + Float.BYTES * 2 + Integer.BYTES * 2 + name.length)
                .putDouble(latitude).putDouble(longitude).putFloat(speed).putFloat(bearing)
                .putInt(name.length).put(name).putInt(satellitesCount));
    }

    /** The driver moves his current order on; the server answers with its status. */
    public void sendOrderStatus(int orderId, byte status) {
        send(Head.SET_ORDER_STATUS, packet(Integer.BYTES + 1).putInt(orderId).put(status));
    }

    /** Sends a packet whose body is one int. */
    public void sendInt(short head, int value) {
        send(head, packet(Integer.BYTES).putInt(value));
    }

    public boolean isConnectionServer() {
        return connectStatusSubject.getValue() == Enums.NetworkStateEnum.connected;
    }

    /**
     * Drops the current connection, then connects anew to the server the settings name and logs
     * in with the settings' login.
     */
    public void connect() {
        int connection;
        synchronized (this) {
            connection = ++generation;
            cancelReconnect();
            closeSocket();
            isAuthorized = false;
            connectStatusSubject.onNext(Enums.NetworkStateEnum.connecting);
        }
        Thread thread = new Thread(() -> run(connection), "Network");
        thread.setDaemon(true);
        thread.start();
    }

    /** Closes the connection and plans no reconnect. */
    public void disconnect() {
        synchronized (this) {
            generation++;
            cancelReconnect();
            closeSocket();
            isAuthorized = false;
            connectStatusSubject.onNext(Enums.NetworkStateEnum.disconnected);
        }
    }

    public void sendRateOrder(int orderId, byte rating, String comment) {
        byte[] text = comment.getBytes(Charset.forName(getCharsetName()));
        send(Head.RATE_ORDER, packet(Integer.BYTES + 1 + Integer.BYTES + text.length)
                .putInt(orderId).put(rating).putInt(text.length).put(text));
    }

    public void setCarAttributes(GlobalAttributes attributes) {
        Charset charset = Charset.forName(getCharsetName());
        int size = Integer.BYTES;
        for (GlobalAttribute attribute : attributes) {
            size += Integer.BYTES + 1 + Float.BYTES + Integer.BYTES + attribute.str.getBytes(charset).length;
        }
        ByteBuffer body = packet(size).putInt(attributes.size());
        for (GlobalAttribute attribute : attributes) {
            byte[] text = attribute.str.getBytes(charset);
            body.putInt(attribute.id).put((byte) (attribute.active ? 1 : 0)).putFloat(attribute.value)
                    .putInt(text.length).put(text);
        }
        send(Head.CAR_ATTRIBUTES, body);
    }

    public NewsNetwork getNewsNetwork() {
        return newsNetwork.get();
    }

    public TemplateMessagesNetwork getTemplateMessagesNetwork() {
        return templateMessagesNetwork.get();
    }

    public void sendNewsDetailRequest(int newsId) {
        send(Head.NEWS_DETAIL_REQUEST, packet(Integer.BYTES).putInt(newsId));
    }

    public void sendTemplateMessagesRequest() {
        send(Head.TEMPLATE_MESSAGES_REQUEST, packet(0));
    }

    public void sendCrewStatesReq() {
        send(Head.CREW_STATES_REQUEST, packet(0));
    }

    public void sendSetCrewState(int stateId) {
        send(Head.SET_CREW_STATE, packet(Integer.BYTES).putInt(stateId));
    }

    public void sendCrewStateReturnHome() {
        send(Head.CREW_STATE_RETURN_HOME, packet(0));
    }

    public void sendGetAccounts() {
        send(Head.GET_ACCOUNTS, packet(0));
    }

    public void sendGetOperations(int accountId, int unixTime) {
        send(Head.GET_OPERATIONS, packet(Integer.BYTES * 2).putInt(accountId).putInt(unixTime));
    }

    private void receiveAccounts(short head, ByteBuffer body) {
        int count;
        switch (head) {
            case Head.ACCOUNTS_VERSION:
                accountsVersionSubject.onNext(body.getInt());
                break;
            case Head.DRIVER_ACCOUNTS:
                ArrayList<DriverAccount> accounts = new ArrayList<>();
                for (count = body.getInt(); count > 0; count--) {
                    accounts.add(new DriverAccount(body.getInt(), readString(body), body.getDouble()));
                }
                driverAccountsSubject.onNext(accounts);
                break;
            case Head.MAIN_ACCOUNT:
                mainAccountSubject.onNext(new DriverAccount(body.getInt(), readString(body), body.getDouble()));
                break;
            case Head.DRIVER_BALANCES:
                ArrayList<Balance> balances = new ArrayList<>();
                for (count = body.getInt(); count > 0; count--) {
                    balances.add(new Balance(body.getInt(), body.getDouble()));
                }
                driverBalancesSubject.onNext(balances);
                break;
            case Head.OPERATIONS_ALLOWS:
                driverOperAllowsSubject.onNext(new OperationsAllows(body.get() == 1, body.getInt()));
                break;
            default:
                accountOperationsDateSubject.onNext(body.getInt());
                ArrayList<AccountOperation> operations = new ArrayList<>();
                for (count = body.getInt(); count > 0; count--) {
                    operations.add(new AccountOperation(readString(body), readString(body), body.getInt(),
                            body.getDouble(), body.getDouble(), body.getInt()));
                }
                accountOperationsSubject.onNext(operations);
        }
    }

    public void sendOrdersRequest(int parkId) {
        send(Head.ORDERS_REQUEST, packet(Integer.BYTES).putInt(parkId));
    }

    public void sendParksRequest() {
        send(Head.PARKS_REQUEST, packet(0));
    }

    /** Asks the server for the shifts; the list comes to Core.getShiftList(). */
    public void prepareBeforeStartShift() {
        Core.setWaitingForStartShift(true);
        send(Head.SHIFT_LIST_REQUEST, packet(0));
    }

    public void sendStartShift(int shiftId, boolean isNeedBuy) {
        send(Head.START_SHIFT, packet(Integer.BYTES + 1).putInt(shiftId).put((byte) (isNeedBuy ? 1 : 0)));
    }

    public void sendStopShift() {
        send(Head.STOP_SHIFT, packet(0));
    }

    public void sendAlarm() {
        send(Head.ALARM, packet(0));
        mediaWrapper.get().playSoundEvent(SoundEvent.ALARM);
    }

    public void sendChooseCar(int carId) {
        send(Head.CHOOSE_CAR, packet(Integer.BYTES).putInt(carId));
    }

    public void sendDistribAndFilterCollection() {
        send(Head.COLLECTIONS_REQUEST, packet(0));
    }

    public void sendBuyPriority(int priorityId) {
        sendInt(Head.BUY_PRIORITY, priorityId);
    }

    public void sendGetCarToReserve() {
        send(Head.GET_CAR_TO_RESERVE, packet(0));
    }

    public void sendReserveCar(int carId) {
        sendInt(Head.RESERVE_CAR, carId);
    }

    public void sendOrdersHistoryReq(int from, int to) {
        send(Head.ORDERS_HISTORY_REQUEST, packet(Integer.BYTES * 2).putInt(from).putInt(to));
    }

    public void sendGetCashboxStatus(String guid, short head, float sum) {
        byte[] id = guid.getBytes(Charset.forName(getCharsetName()));
        send(head, packet(Integer.BYTES + id.length + Float.BYTES).putInt(id.length).put(id).putFloat(sum));
    }

    public void sendGetWorkCalendar(int from, int to) {
        send(Head.WORK_CALENDAR_REQUEST, packet(Integer.BYTES * 2).putInt(from).putInt(to));
    }

    public void sendDeleteDriverAccount() {
        send(Head.DELETE_DRIVER_ACCOUNT, packet(0));
    }

    public void sendDriverRelease(String address, double latitude, double longitude, long accuracy, long releaseTime) {
        byte[] text = address.getBytes(Charset.forName(getCharsetName()));
        send(Head.DRIVER_RELEASE_ADDRESS, packet(Integer.BYTES + text.length + Double.BYTES * 2 + Long.BYTES * 2)
                .putInt(text.length).put(text).putDouble(latitude).putDouble(longitude).putLong(accuracy).putLong(releaseTime));
    }

    public void sendGetDriverReport(int reportId, String guid) {
        byte[] text = guid.getBytes(Charset.forName(getCharsetName()));
        send(Head.DRIVER_REPORT_REQUEST, packet(Integer.BYTES * 2 + text.length).putInt(reportId).putInt(text.length).put(text));
    }

    /** True once the app has been connected to the server since it started. */
    public boolean isWasConnectedServer() {
        return wasConnected;
    }

    private volatile boolean wasConnected;

    public void sendRoadEventTypes() {
        send(Head.ROAD_EVENT_TYPES_REQUEST, packet(0));
    }

    public void sendCreateRoadEvent(long time, int typeId, RoutePoint point, String comment) {
        byte[] text = comment.getBytes(Charset.forName(getCharsetName()));
        send(Head.CREATE_ROAD_EVENT, packet(Long.BYTES + Integer.BYTES * 2 + Double.BYTES * 2 + text.length)
                .putLong(time).putInt(typeId).putDouble(point.lat).putDouble(point.lon).putInt(text.length).put(text));
    }

    public void sendDriverRelease(TMDriverClasses.DriverRelease release) {
        byte[] text = release.routePoint.name.getBytes(Charset.forName(getCharsetName()));
        send(Head.DRIVER_RELEASE, packet(Integer.BYTES * 3 + Double.BYTES * 2 + text.length)
                .putInt(release.getSecondsLeft()).putInt(release.parkId).putDouble(release.routePoint.lat)
                .putDouble(release.routePoint.lon).putInt(text.length).put(text));
    }

    /** Asks for the road through the points; the answer goes to RouteManager under the request id. */
    public boolean sendRouteRequest(int requestId, RoutePoints points) {
        ByteBuffer body = packet(Integer.BYTES * 2 + Double.BYTES * 2 * points.size()).putInt(requestId).putInt(points.size());
        for (RoutePoint point : points) {
            body.putDouble(point.lat).putDouble(point.lon);
        }
        return send(Head.ROUTE_REQUEST, body);
    }

    private void receiveMapData(short head, ByteBuffer in) {
        int count;
        switch (head) {
            case Head.MAP_SETTINGS:
                boolean canView = in.get() == 1;
                boolean canCreate = in.get() == 1;
                int typesVersion = in.getInt();
                boolean releasePark = in.get() == 1;
                int[] minutes = new int[in.getInt()];
                for (int i = 0; i < minutes.length; i++) {
                    minutes[i] = in.getInt();
                }
                ServerSettings.setMapSettings(canView, canCreate, releasePark, minutes, in.get() == 1, in.getInt(), in.get() == 1);
                RoadEventManager.getInstance().checkEventTypeVersion(typesVersion);
                break;
            case Head.ROAD_EVENT_TYPES:
                int version = in.getInt();
                count = in.getInt();
                RoadEventTypes types = new RoadEventTypes(count);
                for (; count > 0; count--) {
                    types.add(new RoadEventType(in.getInt(), getString(in)));
                }
                types.setVersion(version);
                RoadEventManager.getInstance().setEventTypes(types);
                break;
            case Head.ROAD_EVENTS:
                boolean fullList = in.get() == 1;
                count = in.getInt();
                RoadEvents events = new RoadEvents(count);
                for (; count > 0; count--) {
                    RoadEvent event = new RoadEvent();
                    event.setChangingType(in.get());
                    event.id = in.getInt();
                    event.typeId = in.getInt();
                    event.comment = getString(in);
                    event.startUnixTime = in.getInt();
                    event.finishUnixTime = in.getInt();
                    event.point = new RoutePoint(in.getDouble(), in.getDouble());
                    events.add(event);
                }
                RoadEventManager.getInstance().setRoadEvents(fullList, events);
                break;
            default:
                int requestId = in.getInt();
                RoutePoints route = new RoutePoints();
                route.timeInMinute = in.getDouble();
                for (count = in.getInt(); count > 0; count--) {
                    route.add(new RoutePoint(in.getDouble(), in.getDouble()));
                }
                RouteManager.getInstance().onRoute(requestId, route);
        }
    }

    public void sendGetLeaseContract(int orderId, boolean isCurrentOrder) {
        send(Head.LEASE_CONTRACT_REQUEST, packet(Integer.BYTES + 1).putInt(orderId).put((byte) (isCurrentOrder ? 1 : 0)));
    }

    private void receiveMenuData(short head, ByteBuffer in) {
        int count;
        switch (head) {
            case Head.MENU_SETTINGS:
                boolean canReturnHome = in.get() == 1;
                RoutePoint home = new RoutePoint(in.getDouble(), in.getDouble());
                home.name = readString(in);
                boolean[] flags = new boolean[7];
                for (int i = 0; i < flags.length; i++) {
                    flags[i] = in.get() == 1;
                }
                ServerSettings.setMenuSettings(canReturnHome, home, flags[0], flags[1], flags[2], readString(in));
                ReservationCarStorage.INSTANCE.setMenuCarReservationVisible(flags[3]);
                DistribOrdersParamsStorage.getInstance().setParams(flags[5], flags[4]);
                OrderFilterStorage.getInstance().setVisibleCollection(flags[6]);
                Orders.setLastOrderIdForRating(in.getInt());
                break;
            case Head.PRIORITY:
                boolean isUse = in.get() == 1;
                int priority = in.getInt();
                float rating = in.getFloat();
                List<PriorityStorage.Part> parts = new ArrayList<>();
                for (count = in.getInt(); count > 0; count--) {
                    parts.add(new PriorityStorage.Part(readString(in), in.getInt()));
                }
                List<PriorityStorage.SellPriority> sell = new ArrayList<>();
                for (count = in.getInt(); count > 0; count--) {
                    sell.add(new PriorityStorage.SellPriority(in.getInt(), readString(in), in.getFloat()));
                }
                PriorityStorage.INSTANCE.setPriority(isUse, priority, rating, parts, sell);
                break;
            case Head.CARS_TO_RESERVE:
                List<ReservationCarStorage.Car> cars = new ArrayList<>();
                for (count = in.getInt(); count > 0; count--) {
                    cars.add(new ReservationCarStorage.Car(in.getInt(), readString(in), in.get() == 1));
                }
                ReservationCarStorage.INSTANCE.setCars(cars);
                break;
            case Head.CAR_ATTRIBUTE_TYPES:
                List<AttributesStorage.CarAttribute> types = new ArrayList<>();
                for (count = in.getInt(); count > 0; count--) {
                    int id = in.getInt();
                    String name = readString(in);
                    int type = in.getInt();
                    List<String> values = new ArrayList<>();
                    for (int i = in.getInt(); i > 0; i--) {
                        values.add(readString(in));
                    }
                    types.add(new AttributesStorage.CarAttribute(id, name, type, values));
                }
                AttributesStorage.getInstance().setCarAttributes(types);
                break;
            default:
                GlobalAttributes attributes = new GlobalAttributes();
                for (count = in.getInt(); count > 0; count--) {
                    attributes.add(new GlobalAttribute(in.getInt(), true, in.get() == 1, in.getFloat(), readString(in)));
                }
                AttributesStorage.getInstance().setRemoteCarAttributesValues(attributes);
        }
    }

    private void run(int connection) {
        Socket connected = openServer();
        synchronized (this) {
            if (connection != generation) {
                closeQuietly(connected);
                return;
            }
            socket = connected;
            connectStatusSubject.onNext(connected == null
                    ? Enums.NetworkStateEnum.disconnected : Enums.NetworkStateEnum.connected);
        }
        if (connected == null) {
            return;
        }
        wasConnected = true;
        sendLogin();
        try {
            read(connected, connection);
        } catch (IOException e) {
            LogUtils.INSTANCE.debug("Network: " + e.getMessage());
        }
        synchronized (this) {
            if (connection != generation) {
                return;
            }
            closeSocket();
            // The connection the driver was logged in on is lost.
            if (isAuthorized) {
                mediaWrapper.get().playSoundEvent(SoundEvent.DISCONNECT);
            }
            // A refused login is not tried again by itself: the driver changes the settings.
            if (isAuthorized && Preferences.getMinuteForReconnect() > 0) {
                reconnect = reconnectExecutor.schedule(this::connect,
                        Preferences.getMinuteForReconnect(), TimeUnit.MINUTES);
            }
            isAuthorized = false;
            connectStatusSubject.onNext(Enums.NetworkStateEnum.disconnected);
        }
    }

    /** The server of the settings; the reserve one when the first does not answer. */
    private Socket openServer() {
        Socket connected = open(Preferences.getAddress(), Preferences.getPort());
        if (connected == null && !Preferences.getAddress2().isEmpty()) {
            connected = open(Preferences.getAddress2(), Preferences.getPort2());
        }
        return connected;
    }

    private Socket open(String address, int port) {
        if (address.isEmpty()) {
            return null;
        }
        Socket candidate = new Socket();
        try {
            candidate.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
            return candidate;
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.INSTANCE.debug("Network: " + address + ":" + port + " " + e.getMessage());
            closeQuietly(candidate);
            return null;
        }
    }

    private void read(Socket connected, int connection) throws IOException {
        DataInputStream in = new DataInputStream(connected.getInputStream());
        byte[] header = new byte[HEADER_SIZE];
        while (true) {
            in.readFully(header);
            short head = Utils.ByteaToShort(header, 0);
            int size = Utils.ByteaToInt(header, Short.BYTES);
            byte[] body = new byte[size];
            in.readFully(body);
            synchronized (this) {
                if (connection != generation) {
                    return;
                }
            }
            receive(head, body);
        }
    }

    private void receive(short head, byte[] body) {
        ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        switch (head) {
            case Head.AUTHORIZATION:
                receiveAuthorization(in);
                break;
            case Head.DRIVER_INFO:
                driverInfoNetwork.get().receiveDriverInfo(body.length, body);
                break;
            case Head.CREW_INFO:
                driverInfoNetwork.get().receiveCrewInfo(body, body.length);
                break;
            case Head.CREW_STATES:
                crewStateNetwork.get().receiveCrewStates(body);
                break;
            case Head.CURRENT_CREW_STATE:
                crewStateNetwork.get().receiveCurrentCrewState(body);
                break;
            case Head.ACCOUNTS_VERSION:
            case Head.DRIVER_ACCOUNTS:
            case Head.MAIN_ACCOUNT:
            case Head.DRIVER_BALANCES:
            case Head.OPERATIONS_ALLOWS:
            case Head.ACCOUNT_OPERATIONS:
                receiveAccounts(head, in);
                break;
            case Head.SERVER_SETTINGS:
                ServerSettings.setSettings(body);
                break;
            case Head.PAYMENT_SETTINGS:
                ServerSettings.setCurrencyName(getString(in));
                ServerSettings.isCanRecvOrderBankCardOnlinePayment = in.get() == 1;
                PayGateAPI.isCanUse = in.get() == 1;
                PayGateAPI.setSettings(new PayGateSettings(in.get() == 1, in.get() == 1, in.getInt(), getString(in)), getString(in));
                break;
            case Head.ORDERS:
                receiveOrders(in);
                break;
            case Head.PARKS:
                receiveParks(in);
                break;
            case Head.SHIFT_LIST:
                receiveShiftList(in);
                break;
            case Head.START_SHIFT_RESULT:
                ShiftManager.setStartShiftResult(Utils.ByteaToInt(body, 0));
                break;
            case Head.SHIFT_STATE:
                ShiftManager.setOnShift(body[0] == 1);
                break;
            case Head.AVAILABLE_CARS:
                receiveAvailableCars(in);
                break;
            case Head.CAR_CHANGED:
                Core.carChanged(body[0] == 1, body[1] == 1);
                break;
            case Head.COLLECTION:
                receiveCollection(in);
                break;
            case Head.NEWS:
                newsNetwork.get().receiveNews(body);
                break;
            case Head.NEWS_DETAIL:
                newsNetwork.get().receiveNewsDetail(body);
                break;
            case Head.TEMPLATE_MESSAGES_VERSION:
                templateMessagesNetwork.get().receiveTemplateMessagesVersion(body);
                break;
            case Head.TEMPLATE_MESSAGES:
                templateMessagesNetwork.get().receiveTemplateMessages(body);
                break;
            case Head.SOUND_SETTINGS:
                soundNetwork.receiveSoundSettings(body);
                break;
            case Head.CHAT_MESSAGE:
            case Head.CHAT_SENT:
            case Head.CHAT_CLIENT_HISTORY:
            case Head.CHAT_CLIENT_READ:
            case Head.CHAT_SETTINGS:
                chatNetwork.receive(head, body);
                break;
            case Head.CAMERA_ANGLES:
                receiveCameraAngles(in);
                break;
            case Head.PHOTO_EXAMS:
                receivePhotoExams(in);
                break;
            case Head.MENU_SETTINGS:
            case Head.PRIORITY:
            case Head.CARS_TO_RESERVE:
            case Head.CAR_ATTRIBUTE_TYPES:
            case Head.CAR_ATTRIBUTE_VALUES:
                receiveMenuData(head, in);
                break;
            case Head.LOCATION_SETTINGS:
                locationNetwork.receiveLocationSettings(body);
                break;
            case Head.CASHBOX_STATUS:
            case Head.CASHBOX_OPENING:
            case Head.CASHBOX_CLOSING:
            case Head.CASHBOX_REPLENISH:
            case Head.CASHBOX_WITHDRAW:
                cashboxNetwork.get().receiveCashboxState(body, head, body.length);
                break;
            case Head.CASHBOX_CURRENT_STATUS:
                cashboxNetwork.get().receiveCashboxCurrentState(body, body.length);
                break;
            case Head.CASHBOX_SETTINGS:
                cashboxNetwork.get().receiveCashboxSettings(body[0] == 1, body[1] == 1);
                break;
            case Head.ACTIVE_POLL:
                receiveActivePoll(in);
                break;
            case Head.SOUND_VERSION:
            case Head.SOUNDS:
            case Head.SOUND_RULES_VERSION:
            case Head.SOUND_RULES:
                soundNetwork.receive(head, in);
                break;
            case Head.CURRENT_WAYBILL:
                waybillNetwork.get().receiveCurrentWaybill(body);
                break;
            case Head.WAYBILL_DETAIL:
                waybillNetwork.get().receiveWaybillDetail(body);
                break;
            case Head.REFERRAL_SETTINGS:
                referralSystemNetwork.get().receiveReferralSettings(in);
                break;
            case Head.REFERRAL_STATISTICS:
                referralSystemNetwork.get().receiveReferralStatistics(in);
                break;
            case Head.ZELLO_SETTINGS:
                ServerSettings.setZelloHost(readString(in));
                // With the setting on, the driver logged in signs in to Zello too.
                if (Preferences.useZello()) {
                    ZelloManager.getInstance().signInZello();
                }
                break;
            case Head.CURRENT_ORDER:
                orderNetwork.get().receiveCurrentOrder(body);
                break;
            case Head.ORDER_STATUS:
                orderNetwork.get().receiveOrderStatus(body);
                break;
            case Head.MY_PRIOR_ORDER_IDS:
            case Head.MY_QUEUE_ORDER_IDS:
                orderNetwork.get().receiveMyOrderIds(head == Head.MY_PRIOR_ORDER_IDS, body);
                break;
            case Head.MAP_SETTINGS:
            case Head.ROAD_EVENT_TYPES:
            case Head.ROAD_EVENTS:
            case Head.ROUTE:
                receiveMapData(head, in);
                break;
            case Head.ORDERS_HISTORY:
                ordersHistoryNetwork.receiveOrdersHistory(in);
                break;
            case Head.ORDER_HISTORY:
                ordersHistoryNetwork.receiveOrderHistory(in);
                break;
            case Head.LEASE_CONTRACT:
                ordersHistoryNetwork.receiveLeaseContract(in);
                break;
            case Head.ORDER_CHAT:
                ordersHistoryNetwork.receiveOrderChat(chatNetwork.readClientHistory(in));
                break;
            case Head.ORDER_SETTINGS:
                orderSettingsNetwork.receiveOrderSettings(body);
                break;
            default:
                LogUtils.INSTANCE.debug("Network: unknown head " + head);
        }
    }

    private void receiveOrders(ByteBuffer in) {
        OrderList orders = new OrderList();
        orders.parkId = in.getInt();
        for (int count = in.getInt(); count > 0; count--) {
            OrderListItem order = new OrderListItem();
            order.id = in.getInt();
            order.source = getString(in);
            order.destAddress = getString(in);
            order.stops = new String[in.getInt()];
            for (int i = 0; i < order.stops.length; i++) {
                order.stops[i] = getString(in);
            }
            order.sourceTime = in.getInt();
            order.costForDriver = in.getFloat();
            order.comments = getString(in);
            order.isPrior = in.get() == 1;
            order.isPrizeOrder = in.get() == 1;
            for (int parts = in.getInt(); parts > 0; parts--) {
                OrderListItem part = new OrderListItem();
                part.id = in.getInt();
                part.source = getString(in);
                part.destAddress = getString(in);
                order.combinedOrders.list.add(part);
            }
            order.isCombinedOrders = !order.combinedOrders.list.isEmpty();
            orders.list.add(order);
        }
        // An order the list did not have sounds: a prize order its own sound, a free one FREE_ORDER.
        OrderList known = Orders.getOrderList(orders.parkId);
        for (OrderListItem order : orders.list) {
            if ((order.isPrizeOrder || orders.parkId == -1) && known.list.stream().noneMatch(o -> o.id == order.id)) {
                mediaWrapper.get().playSoundEvent(order.isPrizeOrder ? SoundEvent.PRIZE_ORDER : SoundEvent.FREE_ORDER);
            }
        }
        Orders.setOrderList(orders);
    }

    private void receiveParks(ByteBuffer in) {
        List<ParkingItem> parks = new ArrayList<>();
        for (int count = in.getInt(); count > 0; count--) {
            ParkingItem park = new ParkingItem();
            park.id = in.getInt();
            park.name = getString(in);
            park.crewsCount = in.getInt();
            park.ordersCount = in.getInt();
            parks.add(park);
        }
        Core.setParkingList(parks);
    }

    private void receiveShiftList(ByteBuffer in) {
        ShiftList shifts = new ShiftList();
        for (int count = in.getInt(); count > 0; count--) {
            int shiftId = in.getInt();
            String name = getString(in);
            float cost = in.getFloat();
            shifts.getShifts().add(new Shift(shiftId, name, cost, in.get() == 1));
        }
        Core.setShiftList(shifts);
    }

    /** An empty list: the car is chosen, back home. */
    private void receiveAvailableCars(ByteBuffer in) {
        List<AvailableCarStorage.Car> cars = new ArrayList<>();
        for (int count = in.getInt(); count > 0; count--) {
            int carId = in.getInt();
            cars.add(new AvailableCarStorage.Car(carId, getString(in)));
        }
        AvailableCarStorage.setCars(cars);
        Core.availCars.onNext(!cars.isEmpty());
    }

    private void receiveCollection(ByteBuffer in) {
        int type = in.get();
        List<CollectionStorage.CollectionItem> items = new ArrayList<>();
        for (int count = in.getInt(); count > 0; count--) {
            int itemId = in.getInt();
            String name = getString(in);
            items.add(new CollectionStorage.CollectionItem(itemId, name, in.get() == 1));
        }
        CollectionStorage.setCollection(type, items);
    }

    /** A string of a packet: int length in bytes, then the bytes. */
    private String getString(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, Charset.forName(getCharsetName()));
    }

    private void receiveAuthorization(ByteBuffer in) {
        CommonAuthorizationResult result = authorizationResult(in.getInt());
        boolean isSuccess = result.isSuccess();
        synchronized (this) {
            isAuthorized = isSuccess;
        }
        if (isSuccess) {
            // Stored before anyone hears of the login, so the user is there for all that follows.
            userSource.get().setUser(Integer.parseInt(Preferences.getLogin()));
            // What the driver who logged in before was offered or had is not this one's.
            AvailableCarStorage.setCars(new ArrayList<>());
            Orders.forgetMyPriorOrders();
        }
        Core.setAuthorizationResult(result);
        String notice = getString(in);
        if (!notice.isEmpty()) {
            Core.showCustomToastMessage(notice);
        }
    }

    /** The login's result of the server's code; Default for a code the app does not know. */
    private static CommonAuthorizationResult authorizationResult(int code) {
        CommonAuthorizationResult[] results = {new CommonAuthorizationResult.Success(),
                new CommonAuthorizationResult.LoginOrPassIncorrect(), new CommonAuthorizationResult.Fired(),
                new CommonAuthorizationResult.Blocked(), new CommonAuthorizationResult.CarDeleted(),
                new CommonAuthorizationResult.CrewDeleted(), new CommonAuthorizationResult.Empty1(),
                new CommonAuthorizationResult.NoShift(), new CommonAuthorizationResult.CrewNotFound(),
                new CommonAuthorizationResult.CarNotFound(), new CommonAuthorizationResult.ConnectionsLimit(),
                new CommonAuthorizationResult.DriverDeleted(), new CommonAuthorizationResult.PhoneNotFound(),
                new CommonAuthorizationResult.PhoneIsIncorrect(), new CommonAuthorizationResult.CodeInProgress(),
                new CommonAuthorizationResult.CodeWarningPhoneIsEmpty(),
                new CommonAuthorizationResult.CodeWarningEmailIsEmpty(),
                new CommonAuthorizationResult.CodeWasSentRecently(), new CommonAuthorizationResult.CodeTimeoutIsOver(),
                new CommonAuthorizationResult.CodeIsWrong(), new CommonAuthorizationResult.TokenIsWrong(),
                new CommonAuthorizationResult.TokenSessionIsOver(), new CommonAuthorizationResult.WrongVersion(),
                new CommonAuthorizationResult.DoubleAuthorization()};
        for (CommonAuthorizationResult result : results) {
            if (result.getCode() == code) {
                return result;
            }
        }
        return new CommonAuthorizationResult.Default();
    }

    private void sendLogin() {
        Charset charset = Charset.forName(getCharsetName());
        byte[] login = Preferences.getLogin().getBytes(charset);
        byte[] password = Preferences.getPassword().getBytes(charset);
        send(Head.LOGIN, packet(Integer.BYTES + login.length + Integer.BYTES + password.length + Integer.BYTES * 2)
                .putInt(login.length).put(login)
                .putInt(password.length).put(password)
                .putInt(carId())
                .putInt(versionCode()));
    }

    /** The app's version of its manifest, which the server checks at the login. */
    private static int versionCode() {
        TMDriverApplication application = TMDriverApplication.getInstance();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The car id of the settings; none (0) when they hold no number. */
    private static int carId() {
        try {
            return Integer.parseInt(Preferences.getCarId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ByteBuffer packet(int bodySize) {
        return ByteBuffer.allocate(bodySize).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] frame(short head, byte[] body) {
        return packet(HEADER_SIZE + body.length).putShort(head).putInt(body.length).put(body).array();
    }

    /** False when there is no connection or the packet could not be written. */
    private boolean send(short head, ByteBuffer body) {
        byte[] packet = frame(head, body.array());
        Socket current;
        synchronized (this) {
            current = socket;
        }
        if (current == null) {
            return false;
        }
        try {
            OutputStream out = current.getOutputStream();
            synchronized (current) {
                out.write(packet);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            LogUtils.INSTANCE.debug("Network: " + e.getMessage());
            closeQuietly(current);
            return false;
        }
    }

    private void cancelReconnect() {
        if (reconnect != null) {
            reconnect.cancel(false);
            reconnect = null;
        }
    }

    private void closeSocket() {
        closeQuietly(socket);
        socket = null;
    }

    private static void closeQuietly(Socket closed) {
        if (closed == null) {
            return;
        }
        try {
            closed.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * A request of a driver candidate, who has no login: over a connection of its own to the
     * server of the settings, which ends with the one reply. The reply's body goes to the consumer
     * on that connection's thread; null when the server did not answer.
     */
    public void sendCandidateRequest(short head, byte[] body, Consumer<byte[]> reply) {
        Thread thread = new Thread(() -> {
            byte[] answer = null;
            Socket connected = openServer();
            if (connected != null) {
                try (Socket candidate = connected) {
                    candidate.setSoTimeout(CONNECT_TIMEOUT_MS);
                    candidate.getOutputStream().write(frame(head, body));
                    DataInputStream in = new DataInputStream(candidate.getInputStream());
                    byte[] header = new byte[HEADER_SIZE];
                    in.readFully(header);
                    answer = new byte[Utils.ByteaToInt(header, Short.BYTES)];
                    in.readFully(answer);
                } catch (IOException e) {
                    LogUtils.INSTANCE.debug("Network: candidate " + e.getMessage());
                    answer = null;
                }
            }
            reply.accept(answer);
        }, "Network candidate");
        thread.setDaemon(true);
        thread.start();
    }

    /** One part of a photo of the inspection; false when it did not go. */
    public boolean sendPhoto(int cameraId, String hash, boolean express, int part, int partsCount, byte[] photo) {
        byte[] guid = hash.getBytes(Charset.forName(getCharsetName()));
        return send(Head.PHOTO, packet(Integer.BYTES * 5 + guid.length + 1 + photo.length)
                .putInt(cameraId).putInt(guid.length).put(guid).put((byte) (express ? 1 : 0))
                .putInt(part).putInt(partsCount).putInt(photo.length).put(photo));
    }

    private String readString(ByteBuffer body) {
        byte[] text = new byte[body.getInt()];
        body.get(text);
        return new String(text, Charset.forName(getCharsetName()));
    }

    private void receiveActivePoll(ByteBuffer in) {
        Poll poll = new Poll(in.getInt(), in.getInt());
        String name = readString(in);
        String message = readString(in);
        int timeOut = in.getInt();
        List<PollVariant> variants = new ArrayList<>();
        for (int count = in.getInt(); count > 0; count--) {
            variants.add(new PollVariant(in.getInt(), readString(in)));
        }
        Core.setActivePoll(poll, new PollType(poll.getPollTypeId(), name, message, variants, timeOut));
    }

    public void sendPollAnswer(int pollId, int variantId, String comment) {
        byte[] text = comment.getBytes(Charset.forName(getCharsetName()));
        send(Head.POLL_ANSWER, packet(Integer.BYTES * 3 + text.length)
                .putInt(pollId).putInt(variantId).putInt(text.length).put(text));
    }

    private void receiveCameraAngles(ByteBuffer body) {
        int version = body.getInt();
        int count = body.getInt();
        CameraAngleList angles = new CameraAngleList(count);
        angles.version = version;
        for (int i = 0; i < count; i++) {
            angles.add(new CameraAngle(body.getInt(), readString(body)));
        }
        PhotoStorage.getInstance().setCameraAngleList(angles);
    }

    private void receivePhotoExams(ByteBuffer body) {
        PhotoExams exams = new PhotoExams();
        exams.usePlan = body.get() == 1;
        exams.needPlan = body.get() == 1;
        exams.needExpress = body.get() == 1;
        exams.planState = body.getInt();
        exams.nextPlanTime = body.getLong();
        exams.maxPhotoSize = body.getFloat();
        readCameraIds(body, exams.planTasks);
        readCameraIds(body, exams.expressTasks);
        PhotoStorage.getInstance().setData(exams, false);
    }

    private static void readCameraIds(ByteBuffer body, CameraAngleList cameras) {
        int count = body.getInt();
        for (int i = 0; i < count; i++) {
            cameras.add(new CameraAngle(body.getInt()));
        }
    }
}
