// Stand-in for the host SDK core's string helpers.
package ru.pelraro.mrgservice.utils;

public class MRGSStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
