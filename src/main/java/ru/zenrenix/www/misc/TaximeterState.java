package ru.zenrenix.www.misc;

/** Whether the taximeter of the current order runs. */
public enum TaximeterState {
    None,
    Started;

    public boolean isStarted() {
        return this == Started;
    }
}
