// Part of the stand-in for the app's server: FeedbackReport, keeps what the user wrote (and prints
// it on the console, where the app's makers would read it).
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class FeedbackReport extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedbackReportReq req = InterfaceProto.FeedbackReportReq.parseFrom(call.data);
        if (req.getContent().trim().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1100, "The feedback is empty");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.time = System.currentTimeMillis();
        feedback.userId = call.user == null ? 0 : call.user.id;
        feedback.content = req.getContent();
        call.store.feedbacks.add(feedback);
        System.out.println("feedback from user " + feedback.userId + ": " + feedback.content);
        return ok(InterfaceProto.FeedbackReportRsp.getDefaultInstance());
    }
}
