// Part of the stand-in for the app's server: ShareUser, what sharing the logged-in user's card
// shows: its nickname, signature and photo (the photo's address is also the link).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class ShareUser extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        String image = imageUrl(call, call.user.headImgId);
        return ok(InterfaceProto.UserShareRsp.newBuilder()
                .setTitle(call.user.nickName)
                .setContent(call.user.signature)
                .setImage(image)
                .setUrl(image)
                .build());
    }
}
