/*
 * A Runnable whose run method does nothing.
 */
package com.rentadex.lorbelia.adapter;

class BaseListAdapter$1 implements Runnable {

    @Override
    public void run() {
    }
}
