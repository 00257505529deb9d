/*
 * Converts a List<Integer> property to its text column and back: it joins with commas on write,
 * splits and parses on read, and passes null through unchanged both ways.
 */
package com.honeywell.wholesale.db.util;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * greenDAO converter storing a list of ids in one text column, comma separated ("2,4"); an empty
 * list is stored as "".
 */
public class StringConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        if (databaseValue.isEmpty()) {
            return list;
        }
        // Each piece is trimmed before parsing, so "2, 4" reads as [2, 4]; a piece that is not a
        // number throws NumberFormatException.
        for (String item : databaseValue.split(",")) {
            list.add(Integer.valueOf(item.trim()));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes before every element except the first: [2, 4] gives "2,4".
        for (int i = 0; i < entityProperty.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(entityProperty.get(i));
        }
        return sb.toString();
    }
}
