// Part of the stand-in for the app's server: GetSubjectList, the topics of the data file the server
// ships with (subjects.txt), each with its picture as the server serves it and how often its stories
// were opened (PV).
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Call;
import server.Command;

public class GetSubjectList extends Command {

    private final List<String[]> subjects = new ArrayList<>();

    public GetSubjectList() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GetSubjectList.class.getResourceAsStream("/subjects.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    subjects.add(line.split("\t"));
                }
            }
        }
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) {
        InterfaceProto.GetSubjectListRsp.Builder rsp = InterfaceProto.GetSubjectListRsp.newBuilder();
        for (String[] fields : subjects) {
            String picture = call.baseUrl + "/h5/" + fields[3];
            rsp.addSubjectInfo(CommonDataProto.SubjectInfo.newBuilder()
                    .setSubjectId(Integer.parseInt(fields[0]))
                    .setName(fields[1])
                    .setIntro(fields[2])
                    .setImg(CommonDataProto.ImgInfo.newBuilder()
                            .setImgurl(picture)
                            .setThumbImgurl(picture)
                            .setWidth(Integer.parseInt(fields[4]))
                            .setHeight(Integer.parseInt(fields[5])))
                    .setPV(call.store.subjectViews.getOrDefault(Integer.parseInt(fields[0]), 0)));
        }
        return ok(rsp.build());
    }
}
