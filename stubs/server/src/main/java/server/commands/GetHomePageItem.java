// Part of the stand-in for the app's server: GetHomePageItem, the items the service tab recommends:
// the topics of GetSubjectList, each opening its topic's stories (lorbelia://topiclist).
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.IOException;

import server.Call;
import server.Command;

public class GetHomePageItem extends Command {

    private final GetSubjectList subjects = new GetSubjectList();

    public GetHomePageItem() throws IOException {
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetHomePageItemRsp.Builder rsp = InterfaceProto.GetHomePageItemRsp.newBuilder();
        for (CommonDataProto.SubjectInfo subject
                : InterfaceProto.GetSubjectListRsp.parseFrom(subjects.run(call).getBinBody()).getSubjectInfoList()) {
            rsp.addSubjectItems(CommonDataProto.ActRecommendInfo.newBuilder()
                    .setTitle(subject.getName())
                    .setIntro(subject.getIntro())
                    .setImg(subject.getImg())
                    .setUrl("lorbelia://topiclist?topicid=" + subject.getSubjectId()));
        }
        return ok(rsp.build());
    }
}
