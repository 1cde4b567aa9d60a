/*
 * Converts between a JSON array string and a list of StepNumber objects with Gson, so the list can
 * be held as one string. A null input gives an immutable empty list.
 */
package com.prividor.schoolrunning.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prividor.schoolrunning.bean.StepNumber;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StepNumberTypeConverter {

    Gson gson = new Gson();

    public List<StepNumber> stringToSomeObjectList(String data) {

        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass captures the generic list type, so Gson creates
        // StepNumber elements rather than untyped maps.
        Type listType = new TypeToken<List<StepNumber>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    public String someObjectListToString(List<StepNumber> someObjects) {
        return gson.toJson(someObjects);
    }
}
