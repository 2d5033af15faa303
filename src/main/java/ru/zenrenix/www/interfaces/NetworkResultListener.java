package ru.zenrenix.www.interfaces;

/** Hears whether a sending to the server succeeded. */
public interface NetworkResultListener {
    void onResult(boolean result);
}
