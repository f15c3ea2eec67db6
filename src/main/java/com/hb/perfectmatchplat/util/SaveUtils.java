/*
 * Holds a single process-wide in-memory key/value map reached through getInstance(). Values last
 * only as long as the process. Saving under an existing key replaces the old value, and getValue
 * returns null for a key that is absent.
 */
package com.hb.perfectmatchplat.util;

import java.util.HashMap;

public class SaveUtils {

    /**
     * The double-checked locking in getInstance relies on volatile, so another thread never sees a
     * partly constructed instance.
     */
    public volatile static SaveUtils utils;

    private HashMap<String, Object> strInfo = new HashMap<>();

    public static SaveUtils getInstance() {
        if (utils == null) {
            synchronized (SaveUtils.class) {
                if (utils == null)
                    utils = new SaveUtils();
            }
        }
        return utils;
    }

    private SaveUtils() {
    }

    public void save(String key, Object o) {
        if (strInfo == null) {

            utils = SaveUtils.getInstance();
        }
        strInfo.put(key, o);
    }


    public Object getValue(String key) {
        if (strInfo == null) {
            utils = SaveUtils.getInstance();
        }
        return strInfo.get(key);
    }

    public void remove(String key) {
        if (strInfo == null) {
            utils = SaveUtils.getInstance();
        }
        strInfo.remove(key);
    }

    public void removeAll() {
        if (strInfo == null) {
            utils = SaveUtils.getInstance();
        }
        strInfo.clear();
    }


}
