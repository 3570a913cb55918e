// Part of the stand-in for the app's server: AddFeeds, the user publishes a story with the pictures
// they uploaded (their image ids) and, through subjectId, into a topic; the author's followers are
// told (see Rong).
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

import server.Call;
import server.Command;
import server.Rong;

public class AddFeeds extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.AddFeedsReq req = InterfaceProto.AddFeedsReq.parseFrom(call.data);
        List<Long> imgIds = new ArrayList<>();
        for (String picture : req.getPicturesList()) {
            long imgId;
            try {
                imgId = Long.parseLong(picture);
            } catch (NumberFormatException e) {
                imgId = 0;
            }
            if (!call.store.images.containsKey(imgId)) {
                return fail(APP_ERROR_CODE.AEC_ERR_1, "No such picture: " + picture);
            }
            imgIds.add(imgId);
        }
        if (imgIds.isEmpty() && req.getContent().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "The story is empty");
        }
        Rong.tellFollowers(call, call.store.addStory(call.user.id, req.getContent(), imgIds, req.getSubjectId()));
        return ok();
    }
}
