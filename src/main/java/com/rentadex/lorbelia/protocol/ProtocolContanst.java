/*
 * Empty class: it has no fields, constants or methods.
 */
package com.rentadex.lorbelia.protocol;

public class ProtocolContanst {
}
