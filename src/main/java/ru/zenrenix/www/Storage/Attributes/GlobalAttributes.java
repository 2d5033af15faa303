/*
 * A plain list of attribute values; AttributesStorage publishes the car's values as one.
 */
package ru.zenrenix.www.Storage.Attributes;

import java.util.ArrayList;

/**
 * Adds no members of its own, so it behaves exactly like ArrayList.
 */
public class GlobalAttributes extends ArrayList<GlobalAttribute> {
}
