/*
 * Converts between a JSON array string and a list of ConfigSpeed objects with Gson, so the whole
 * list can be kept as one string. A null input reads back as an immutable empty list.
 */
package com.prividor.schoolrunning.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prividor.schoolrunning.bean.ConfigSpeed;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ConfigSpeedTypeConverter {

    Gson gson = new Gson();

    public List<ConfigSpeed> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build ConfigSpeed items instead of generic maps.
        Type listType = new TypeToken<List<ConfigSpeed>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    public String someObjectListToString(List<ConfigSpeed> someObjects) {
        return gson.toJson(someObjects);
    }
}
