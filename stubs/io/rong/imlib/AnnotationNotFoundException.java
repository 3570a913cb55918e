// Stand-in for RongCloud IMLib's io.rong.imlib.AnnotationNotFoundException (no registry serves the SDK).
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
}
