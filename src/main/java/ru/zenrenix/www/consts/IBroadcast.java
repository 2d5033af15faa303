package ru.zenrenix.www.consts;

/** Marker for the classes that take part in the app's broadcasts. */
public interface IBroadcast {
}
