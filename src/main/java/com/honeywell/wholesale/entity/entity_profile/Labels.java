/*
 * Groups an ordered key list with a map from each key to its Item list; the only constructor
 * replaces both empty defaults with the caller's objects, so null arguments leave the fields null.
 */
package com.honeywell.wholesale.entity.entity_profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Labels {
    public List<String> keys = new ArrayList<>();
    public HashMap<String, List<Item>> values = new HashMap<>();

    public Labels(List<String> keys, HashMap<String, List<Item>> values) {
        this.keys = keys;
        this.values = values;
    }
}
