package ru.zenrenix.www.interfaces;

/** Told when the data it listens to has changed. */
public interface UpdateListener {
    void update();
}
