package com.rentadex.lorbelia.adapter;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class SampleData {
}
