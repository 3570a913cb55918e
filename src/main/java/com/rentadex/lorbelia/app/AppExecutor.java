package com.rentadex.lorbelia.app;

/**
 * Another name of AppHandler.
 */
public class AppExecutor extends AppHandler {
}
