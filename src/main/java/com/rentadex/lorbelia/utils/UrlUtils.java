package com.rentadex.lorbelia.utils;

/**
 * Another name of AppConfig (its upload URLs).
 */
public class UrlUtils extends AppConfig {
}
