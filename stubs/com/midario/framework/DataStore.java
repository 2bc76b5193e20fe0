/*
 * Stand-in for the app maker's own framework library, which no registry serves: one shared store
 * of values by key. get reads a value; put lets a caller set one, such as onOpenAndEnableSuccess.
 */
package com.midario.framework;

import java.util.HashMap;

public final class DataStore extends HashMap<String, Object> {

    private static final DataStore INSTANCE = new DataStore();

    public static DataStore getInstance() {
        return INSTANCE;
    }
}
