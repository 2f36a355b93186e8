package com.jaldevex.duke.utils;

import java.util.List;

public class CheckNull {

    /**
     * True when the list holds at least one item.
     */
    public static boolean checkList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean checkModel(Object model) {
        return model != null;
    }
}
