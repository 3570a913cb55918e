// Part of the stand-in for the app's server: GetPetExamineRegionProblemDetail, one region of a
// health check of the caller's pet (its problem, description and suggestion) and that region in
// each of the pet's checks, oldest first: the problem recorded then, or else the region's status
// on that check's region picture. JSON of an InterfaceProto.GetPetExamineRegionProblemDetailRsp.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;

public class GetPetExamineRegionProblemDetail extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetPetExamineRegionProblemDetailReq req =
                InterfaceProto.GetPetExamineRegionProblemDetailReq.parseFrom(call.data);
        InterfaceProto.GetPetExamineRegionProblemDetailRsp.Builder rsp =
                InterfaceProto.GetPetExamineRegionProblemDetailRsp.newBuilder();
        for (ModelPROTO.PetExamineFullInfo examine : CheckReports.ofPet(call, CheckReports.petOf(call, req.getExamineId()))) {
            ModelPROTO.PetExamineRegionModel region = region(examine, req.getRegionId());
            if (region == null) {
                continue;
            }
            rsp.addRegionExaminList(region);
            if (examine.getExamineInfo().getId() == req.getExamineId()) {
                rsp.setCurRegionExamin(region);
            }
        }
        if (!rsp.hasCurRegionExamin()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "No such region");
        }
        return Addresses.json(CheckReports.json(rsp.buildPartial()));
    }

    /** The region as that check found it, with the check's id and time, or null. */
    private static ModelPROTO.PetExamineRegionModel region(ModelPROTO.PetExamineFullInfo examine, int regionId) {
        ModelPROTO.PetExamineRegionModel.Builder region = null;
        for (ModelPROTO.PetExamineRegionModel problem : examine.getProblemRegionListList()) {
            if (problem.getRegionId() == regionId) {
                region = problem.toBuilder();
            }
        }
        for (ModelPROTO.PetRegionModel pictured : examine.getRegionPicInfo().getPetRegionListList()) {
            if (region == null && pictured.getId() == regionId) {
                region = ModelPROTO.PetExamineRegionModel.newBuilder().setRegionId(regionId)
                        .setRegionName(pictured.getRegionName()).setStatus(pictured.getStatus());
            }
        }
        if (region == null) {
            return null;
        }
        return region.setExamineId(examine.getExamineInfo().getId())
                .setCreateTime(examine.getExamineInfo().getCreateTime()).build();
    }
}
