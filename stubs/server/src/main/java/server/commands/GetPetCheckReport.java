// Part of the stand-in for the app's server: GetPetCheckReport, the health checks of one of the
// caller's pets (oldest first), the region picture of the newest one and the shops that do
// checks, as JSON of a ModelPROTO.CheckInfoHTJRspInfo.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.List;

import server.Call;
import server.Command;
import server.Store;

public class GetPetCheckReport extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        long petId = InterfaceProto.GetPetCheckReportReq.parseFrom(call.data).getPetId();
        Store.Pet pet = call.store.pets.get(petId);
        if (pet == null || pet.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_GET_PET_FAIL, "No such pet");
        }
        ModelPROTO.CheckInfoHTJRspInfo.Builder report = ModelPROTO.CheckInfoHTJRspInfo.newBuilder().setPetId(petId);
        List<ModelPROTO.PetExamineFullInfo> examines = CheckReports.ofPet(call, petId);
        report.addAllExamineInfoList(examines);
        if (!examines.isEmpty() && examines.get(examines.size() - 1).hasRegionPicInfo()) {
            report.setPicInfo(examines.get(examines.size() - 1).getRegionPicInfo());
        }
        for (byte[] shop : call.store.checkShops) {
            report.addShopList(ModelPROTO.ShopInfo.parser().parsePartialFrom(shop));
        }
        return Addresses.json(CheckReports.json(call, report.buildPartial()));
    }
}
