package ru.zenrenix.www.interfaces;

/** Told the new value when the data it listens to has changed. */
public interface UpdateValueListener {
    void update(Object value);
}
