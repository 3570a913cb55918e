package com.rentadex.lorbelia.app;

/**
 * The older generation's name of AppHandler.
 */
public class ThreadManager extends AppHandler {
}
