/*
 * Converts a list of QuestionInfoForm objects to a JSON string and back with a single Gson
 * instance. A null string yields an immutable empty list rather than null.
 */
package com.prividor.schoolrunning.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prividor.schoolrunning.bean.QuestionInfoForm;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class QuestionInfoFormTypeConverter {
    Gson gson = new Gson();

    public List<QuestionInfoForm> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // Gson needs the full List<QuestionInfoForm> type to build typed elements. Plain
        // List.class would not carry the element type, so the anonymous TypeToken subclass keeps
        // it.
        Type listType = new TypeToken<List<QuestionInfoForm>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    public String someObjectListToString(List<QuestionInfoForm> someObjects) {
        return gson.toJson(someObjects);
    }
}
