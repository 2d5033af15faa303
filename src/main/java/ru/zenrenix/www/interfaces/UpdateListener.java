package ru.zenrenix.www.interfaces;

/** Told that the data it shows has changed. */
public interface UpdateListener {
    void update();
}
