package ru.zenrenix.www.misc;

public class Enums {

    /** The state of the connection to the dispatch server. */
    public enum NetworkStateEnum {
        disconnected,
        connecting,
        connected
    }

    /** The state of the driver's current order, by the names of the taximeter's TaximeterOrderState. */
    public enum OrderState {
        None,
        Border,
        NewOrder,
        Confirmed,
        Accepted,
        AtPlace,
        Inside;

        public boolean isNone() {
            return this == None;
        }

        public boolean isAccepted() {
            return this == Accepted;
        }
    }

    /** Which list an order is opened from: it decides what the order screen offers. */
    public enum OrderViewActEnum {
        ParkOrder,
        FreeOrder,
        PriorOrder,
        MyPriorOrder,
        MyQueueOrder;

        /** The park ids of the order lists: -1 free, -2 prior, -3 my prior, -4 my queue, above 0 a park. */
        public static OrderViewActEnum getOrderViewActEnumByParkId(int parkId) {
            switch (parkId) {
                case -2:
                    return PriorOrder;
                case -3:
                    return MyPriorOrder;
                case -4:
                    return MyQueueOrder;
                case -1:
                    return FreeOrder;
                default:
                    return ParkOrder;
            }
        }
    }

    /** The kind of a car attribute's value, by the number the server gives it. */
    public enum AttrValueTypeEnum {
        Bool, Num, String, Enum;

        public static AttrValueTypeEnum value(int number) {
            return number >= 0 && number < values().length ? values()[number] : Bool;
        }
    }
}
