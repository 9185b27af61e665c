/*
 * Builds each server endpoint URL once, when the class loads, by joining a host, a fixed directory
 * and a script name. The task classes pass these constants to ServerOperations.sendRequest.
 */
package com.welvomex.ahmad.waslne.Config;

public class APILinks {


    // The system property "waslne.host" replaces the whole host, e.g. to reach a server on this machine.
    private static final String HOST_NAME = System.getProperty("waslne.host", "https://carpool-api.example/wp-content/plugins/");
    /**
     * Plain concatenation adds no separators, so a host given through the property must end with a
     * slash, as DIRECTORY does, for DIRECTORY + "login.php" to form a valid path.
     */
    private static final String DIRECTORY = "UniDriveServer/";

    public static final String LOGIN = HOST_NAME + DIRECTORY + "login.php";
    public static final String GET_POSTS = HOST_NAME + DIRECTORY + "getPosts.php";
    public static final String GET_SINGLE_POSTS = HOST_NAME + DIRECTORY + "getSinglePost.php";
    public static final String UPDATE_PROFILE = HOST_NAME + DIRECTORY + "updateProfile.php";
    public static final String UPDATE_STATUS = HOST_NAME + DIRECTORY + "updateStatus.php";
    public static final String GET_UNI = HOST_NAME + DIRECTORY + "getUniversties.php";
    public static final String GET_CITIES = HOST_NAME + DIRECTORY + "getCities.php";
    public static final String GET_LOCATIONS = HOST_NAME + DIRECTORY + "get-location.php";
}
