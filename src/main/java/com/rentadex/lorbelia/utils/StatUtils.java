package com.rentadex.lorbelia.utils;

import java.util.Properties;

public class StatUtils {

    /**
     * The properties of a feed event for the statistics service; a null value is left out.
     */
    public static Properties createFeedProperties(String feedId, String content, String userId) {
        Properties properties = new Properties();
        if (feedId != null) {
            properties.setProperty("feedId", feedId);
        }
        if (content != null) {
            properties.setProperty("content", content);
        }
        if (userId != null) {
            properties.setProperty("userId", userId);
        }
        return properties;
    }
}
