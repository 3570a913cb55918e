// Part of the stand-in for the app's server: FeedShare, what a shared story shows: its author as the
// title, its text, its first picture and a link to the story's page.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class FeedShare extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedShareReq req = InterfaceProto.FeedShareReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        return ok(InterfaceProto.FeedShareRsp.newBuilder()
                .setTitle(Feeds.user(call, story.userId).getNickName())
                .setContent(story.content)
                .setImage(imageUrl(call, story.imgIds.isEmpty() ? 0 : story.imgIds.get(0)))
                .setUrl(call.baseUrl + "/h5/story?id=" + story.id)
                .build());
    }
}
