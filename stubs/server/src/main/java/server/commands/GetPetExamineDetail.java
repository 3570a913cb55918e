// Part of the stand-in for the app's server: GetPetExamineDetail, one health check of the caller's
// pet, as JSON of a ModelPROTO.PetExamineFullInfo.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;

public class GetPetExamineDetail extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        int examineId = InterfaceProto.GetPetExamineDetailReq.parseFrom(call.data).getExamineId();
        for (ModelPROTO.PetExamineFullInfo examine : CheckReports.ofPet(call, CheckReports.petOf(call, examineId))) {
            if (examine.getExamineInfo().getId() == examineId) {
                return Addresses.json(CheckReports.json(call, examine));
            }
        }
        return fail(APP_ERROR_CODE.AEC_ERR_1, "No such check");
    }
}
