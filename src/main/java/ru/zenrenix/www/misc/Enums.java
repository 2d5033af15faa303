package ru.zenrenix.www.misc;

public class Enums {

    /** The state of the connection to the dispatch server. */
    public enum NetworkStateEnum {
        disconnected,
        connecting,
        connected
    }
}
