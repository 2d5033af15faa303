package ru.zenrenix.www.Storage.Attributes;

import java.io.Serializable;

/**
 * An attribute of the car or of an order: on or off, with a number or a text as its value.
 * isCarAttribute: the attribute belongs to the car (as all that the server sends for the car).
 */
public class GlobalAttribute implements Serializable {

    public final int id;
    public final boolean isCarAttribute;
    public boolean active;
    public float value;
    public String str;

    public GlobalAttribute(int id, boolean isCarAttribute, boolean active, float value, String str) {
        this.id = id;
        this.isCarAttribute = isCarAttribute;
        this.active = active;
        this.value = value;
        this.str = str;
    }
}
