/*
 * Converts a list of TrackInfoForm objects to JSON text and parses it back with Gson. A null input
 * string reads as an immutable empty list instead of null.
 */
package com.prividor.schoolrunning.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prividor.schoolrunning.bean.TrackInfoForm;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class TrackInfoFormTypeConverter {
    Gson gson = new Gson();

    public List<TrackInfoForm> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // Capturing List<TrackInfoForm> through the anonymous TypeToken subclass lets Gson
        // deserialize each element as a TrackInfoForm.
        Type listType = new TypeToken<List<TrackInfoForm>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    public String someObjectListToString(List<TrackInfoForm> someObjects) {
        return gson.toJson(someObjects);
    }
}
