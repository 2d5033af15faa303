package ru.zenrenix.www.interfaces;

/** Told that one item of the data it shows has changed. */
public interface UpdateRowListener {
    void updateRow(Object row);
}
