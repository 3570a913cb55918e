// Part of the stand-in for the app's server: GetSubjectFeedsList, a topic (as GetSubjectList tells it)
// and its stories, newest first, page (from 0) of count stories. Its first page counts a view of the topic.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class GetSubjectFeedsList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetSubjectFeedsListReq req = InterfaceProto.GetSubjectFeedsListReq.parseFrom(call.data);
        long subjectId = req.getSubjectTopicId();
        InterfaceProto.GetSubjectListRsp topics = InterfaceProto.GetSubjectListRsp.parseFrom(
                new GetSubjectList().run(call).getBinBody());
        for (CommonDataProto.SubjectInfo subject : topics.getSubjectInfoList()) {
            if (subject.getSubjectId() == subjectId) {
                if (req.getPage() <= 0) {
                    call.store.subjectViews.merge(subject.getSubjectId(), 1, Integer::sum);
                }
                int count = req.getCount() > 0 ? req.getCount() : Feeds.PAGE;
                return ok(InterfaceProto.GetSubjectFeedsListRsp.newBuilder()
                        .addAllFeedsList(Feeds.newest(call, story -> story.subjectId == subjectId, 0,
                                Math.max(req.getPage(), 0) * count, count))
                        .setSubjectInfo(subject)
                        .setTitle(subject.getName())
                        .build());
            }
        }
        return fail(APP_ERROR_CODE.AEC_ERR_1, "No such topic");
    }
}
