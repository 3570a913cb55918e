/*
 * Acts as a pass-through screen: on creation it logs the data string of the launching intent,
 * opens the home screen on tab index 3 through JumpUtil, and then finishes itself.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.ULog;

public class ConversationListActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        ULog.debug("ConversationListActivity",getIntent().getDataString());
        JumpUtil.startHomeTab(this, 3);
        finish();
    }
}
