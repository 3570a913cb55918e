/*
 * Holds the nearby-user adapter it was created for and handles view clicks with an empty body.
 */
package com.rentadex.lorbelia.adapter;

import android.view.View;

class NearbyClickListener implements View.OnClickListener {

    final NearbyListAdapter adapter;

    NearbyClickListener(NearbyListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
    }

}
