// Stand-in for AMap services' com.amap.api.services.core.AMapException (no registry serves the SDK).
package com.amap.api.services.core;

public class AMapException extends Exception {
}
