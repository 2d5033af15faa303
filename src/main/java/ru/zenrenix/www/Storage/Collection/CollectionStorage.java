/*
 * Keeps two lists of collection items, the distributions and the filters, each in its own
 * BehaviorSubject, so a subscriber gets the latest list at once and then every later one. The type
 * constant is the index into the list of subjects: setCollection pushes a new list to that
 * subject, and observeCollection hands out that same subject.
 */
package ru.zenrenix.www.Storage.Collection;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The driver's order distributions and order filters as the server keeps them.
 */
public class CollectionStorage {

    /**
     * These values index collections; any other type makes List.get throw
     * IndexOutOfBoundsException in both methods.
     */
    public static final int TYPE_DISTRIBS = 0;
    public static final int TYPE_FILTERS = 1;

    /** An item of a collection; enabled when the driver has it on. */
    public static class CollectionItem {
        public final int id;
        public final String name;
        public final boolean enabled;

        public CollectionItem(int id, String name, boolean enabled) {
            this.id = id;
            this.name = name;
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Both subjects start with an empty list, so a subscriber that comes before the first
     * setCollection gets an empty list rather than nothing.
     */
    private static final List<BehaviorSubject<List<CollectionItem>>> collections = List.of(
            BehaviorSubject.createDefault(new ArrayList<>()),
            BehaviorSubject.createDefault(new ArrayList<>()));

    public static void setCollection(int type, List<CollectionItem> items) {
        collections.get(type).onNext(items);
    }

    public static Observable<List<CollectionItem>> observeCollection(int type) {
        return collections.get(type);
    }
}
