package ru.zenrenix.www.misc;

/** A crew state the driver can pick; current when it is the crew's state now. */
public class CrewState {
    public final int id;
    public final String name;
    public final boolean current;

    public CrewState(int id, String name, boolean current) {
        this.id = id;
        this.name = name;
        this.current = current;
    }
}
