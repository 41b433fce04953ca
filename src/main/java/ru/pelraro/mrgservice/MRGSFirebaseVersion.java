/*
 * Version, build and protocol strings of the Firebase module; version and build feed
 * getVersionString.
 */
package ru.pelraro.mrgservice;

public class MRGSFirebaseVersion {
    public static final String FRAMEWORK_VERSION = "4.14.0";
    public static final String FRAMEWORK_BUILD = "11333";
    public static final String PROTOCOL_VERSION = "5.0";
}
