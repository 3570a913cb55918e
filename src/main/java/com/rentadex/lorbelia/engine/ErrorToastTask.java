/*
 * A Runnable that showError posts in debug builds. It shows a short toast with the error's numeric
 * code and its message, for example "ret: 5| msg: bad token".
 */
package com.rentadex.lorbelia.engine;

import android.widget.Toast;

import com.rentadex.lorbelia.app.BaseApplication;
import com.lorbelia.protocol.InterfaceProto;

class ErrorToastTask implements Runnable {

    final BaseModuleEngine owner;
    final InterfaceProto.AppError error;

    ErrorToastTask(BaseModuleEngine owner, InterfaceProto.AppError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        String prefix = "ret: " + this.error.getErrorCode().getNumber();
        String msg = prefix + "| msg: " + this.error.getMsg();
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
