package com.rentadex.lorbelia.data;

/**
 * One link tag of a text: the text shown, its address and its colour (as "#RRGGBB").
 */
public class LinkInfo {
    public String text;
    public String href;
    public String color;
}
