package ru.zenrenix.www.Storage.DriverMessage;

import java.io.Serializable;

/** One message of a legacy MessageChain, as the old chat files keep it. */
public class PersonalMessage implements Serializable {
    public boolean incoming;
    public boolean delivered;
    public boolean del;
    public String text;
    public long timeSec;
    public String timeStr;
}
