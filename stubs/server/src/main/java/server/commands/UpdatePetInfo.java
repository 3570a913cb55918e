// Part of the stand-in for the app's server: UpdatePetInfo, adds a pet to the logged-in user (pet id
// 0 or none) or changes one of the user's pets: the fields the request sets, the photo as an
// uploaded image's id in headImg's imgurl. A pet must keep a name. Answers the pet as stored.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class UpdatePetInfo extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        CommonDataProto.PetInfo info = InterfaceProto.UpdatePetInfoReq.parseFrom(call.data).getPetInfo();
        boolean add = info.getPetId() == 0;
        APP_ERROR_CODE failure = add ? APP_ERROR_CODE.AEC_ADD_PET_FAIL : APP_ERROR_CODE.AEC_UPDATE_PET_FAIL;
        Store.Pet pet = call.store.pets.get(info.getPetId());
        if (!add && (pet == null || pet.userId != call.user.id)) {
            return fail(failure, "No such pet");
        }
        if ((add || info.hasNickName()) && info.getNickName().trim().isEmpty()) {
            return fail(failure, "The pet's name is empty");
        }
        long headImgId = add ? 0 : pet.headImgId;
        if (info.hasHeadImg() && info.getHeadImg().getImgurl().matches("\\d{1,18}")) {
            headImgId = Long.parseLong(info.getHeadImg().getImgurl());
            if (!call.store.images.containsKey(headImgId)) {
                return fail(failure, "No such image");
            }
        }
        if (add) {
            pet = call.store.addPet(call.user.id);
        }
        pet.headImgId = headImgId;
        if (info.hasNickName()) {
            pet.nickName = info.getNickName().trim();
        }
        if (info.hasSex()) {
            pet.sex = info.getSex();
        }
        if (info.hasBirth()) {
            pet.birth = info.getBirth();
        }
        if (info.hasBreedId()) {
            pet.breedId = info.getBreedId();
        }
        if (info.hasPetType()) {
            pet.petType = info.getPetType();
        }
        if (info.hasPetWeight()) {
            pet.petWeight = info.getPetWeight();
        }
        if (info.hasPetWeightNew()) {
            pet.petWeightNew = info.getPetWeightNew();
        }
        if (info.hasHeight()) {
            pet.height = info.getHeight();
        }
        if (info.hasBreadth()) {
            pet.breadth = info.getBreadth();
        }
        if (info.hasBodylength()) {
            pet.bodylength = info.getBodylength();
        }
        if (info.hasColor()) {
            pet.color = info.getColor();
        }
        if (info.hasSterile()) {
            pet.sterile = info.getSterile();
        }
        if (info.hasIsbreed()) {
            pet.isbreed = info.getIsbreed();
        }
        if (info.hasSale()) {
            pet.sale = info.getSale();
        }
        if (info.hasFeed()) {
            pet.feed = info.getFeed();
        }
        if (info.hasRemark()) {
            pet.remark = info.getRemark();
        }
        return ok(InterfaceProto.UpdatePetInfoRsp.newBuilder().setPet(petInfo(call, pet)).build());
    }
}
