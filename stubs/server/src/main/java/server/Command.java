// Part of the stand-in for the app's server: the handler of one CMDProto.APP_COMMAND. Each command
// is one subclass in server.commands, registered in Api.
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

public abstract class Command {

    /** True when the command is answered only for a logged-in user (a known SID). */
    public boolean needsLogin() {
        return false;
    }

    /** Carries out one request item: its serialized request is call.data. */
    public abstract InterfaceProto.ResponseItem run(Call call) throws Exception;

    public static InterfaceProto.ResponseItem ok() {
        return reply(APP_ERROR_CODE.AEC_SUCCESS, null, null);
    }

    public static InterfaceProto.ResponseItem ok(MessageLite body) {
        return reply(APP_ERROR_CODE.AEC_SUCCESS, null, body);
    }

    public static InterfaceProto.ResponseItem fail(APP_ERROR_CODE code, String msg) {
        return reply(code, msg, null);
    }

    public static InterfaceProto.ResponseItem fail(APP_ERROR_CODE code, String msg, MessageLite body) {
        return reply(code, msg, body);
    }

    private static InterfaceProto.ResponseItem reply(APP_ERROR_CODE code, String msg, MessageLite body) {
        InterfaceProto.AppError.Builder error = InterfaceProto.AppError.newBuilder().setErrorCode(code);
        if (msg != null) {
            error.setMsg(msg);
        }
        return InterfaceProto.ResponseItem.newBuilder()
                .setErr(error)
                .setBinBody(body == null ? ByteString.EMPTY : body.toByteString())
                .build();
    }

    /** The URL the server serves an uploaded image at ("" for none). */
    public static String imageUrl(Call call, long imgId) {
        return imgId == 0 ? "" : call.baseUrl + "/img/" + imgId;
    }

    public static CommonDataProto.ImgInfo imgInfo(Call call, long imgId) {
        String url = imageUrl(call, imgId);
        return CommonDataProto.ImgInfo.newBuilder().setImgurl(url).setThumbImgurl(url).build();
    }

    /**
     * A user's profile as the server tells it; the sex and the phone number (this one only to its own user) only if set;
     * the counts of fans (score) and of users followed (level), as the app reads them; petDataValid when the user has a pet.
     */
    public static CommonDataProto.UserProfile profile(Call call, Store.User user) {
        CommonDataProto.UserProfile.Builder profile = CommonDataProto.UserProfile.newBuilder()
                .setUserBaseInfo(CommonDataProto.UserBaseInfo.newBuilder()
                        .setUserId(user.id)
                        .setNickName(user.nickName)
                        .setHeadImg(imgInfo(call, user.headImgId)))
                .setSignature(user.signature)
                .setCityId(user.cityId)
                .setScore(call.store.followers(user.id).size())
                .setLevel(call.store.followed(user.id).size());
        if (user.sex != 0) {
            profile.getUserBaseInfoBuilder().setSex(user.sex);
        }
        if (call.user == user && !user.phone.isEmpty()) {
            profile.setPhone(user.phone);
        }
        for (Store.Pet pet : call.store.petsOf(user.id)) {
            profile.addPetInfo(petInfo(call, pet));
        }
        return profile.setPetDataValid(profile.getPetInfoCount() > 0).build();
    }

    /** The foods a pet's feed names, by id from 1 (the app's pet_food and pet_food_id arrays). */
    private static final String[] FOODS = {"Dry food", "Fresh meat", "Beef", "Chicken", "Fish", "Vegetables",
            "Eggs", "Fruit", "Milk", "Biscuits", "Chews", "Canned food", "Rice", "Yoghurt", "Treats", "Other food"};

    /**
     * A pet as the server tells it, with the number of the tag bound to it (0: none), and the
     * fields that are set (not 0 or ""), the feed also as the foods' names. The photo goes both as
     * headImg and, for the older pet screens, as imageUrl.
     */
    public static CommonDataProto.PetInfo petInfo(Call call, Store.Pet pet) {
        Store.Tag tag = call.store.tagOfPet(pet.id);
        String url = imageUrl(call, pet.headImgId);
        CommonDataProto.PetInfo.Builder info = CommonDataProto.PetInfo.newBuilder()
                .setPetId(pet.id)
                .setNickName(pet.nickName)
                .setHeadImg(imgInfo(call, pet.headImgId))
                .setImageUrl(CommonDataProto.ImageUrl.newBuilder()
                        .setThumbImgurl(url).setHeadImgurl(url).setHdImgurl(url))
                .setMpId(tag == null ? 0 : tag.id);
        if (pet.sex != 0) {
            info.setSex(pet.sex);
        }
        if (!pet.birth.isEmpty()) {
            info.setBirth(pet.birth);
        }
        if (pet.breedId != 0) {
            info.setBreedId(pet.breedId);
        }
        if (pet.petType != 0) {
            info.setPetType(pet.petType);
        }
        if (pet.petWeight != 0) {
            info.setPetWeight(pet.petWeight);
        }
        if (pet.petWeightNew != 0) {
            info.setPetWeightNew(pet.petWeightNew);
        }
        if (pet.height != 0) {
            info.setHeight(pet.height);
        }
        if (pet.breadth != 0) {
            info.setBreadth(pet.breadth);
        }
        if (pet.bodylength != 0) {
            info.setBodylength(pet.bodylength);
        }
        if (pet.color != 0) {
            info.setColor(pet.color);
        }
        if (pet.sterile != 0) {
            info.setSterile(pet.sterile);
        }
        if (pet.isbreed != 0) {
            info.setIsbreed(pet.isbreed);
        }
        if (pet.sale != 0) {
            info.setSale(pet.sale);
        }
        if (!pet.feed.isEmpty()) {
            info.setFeed(pet.feed);
            for (String id : pet.feed.split(",")) {
                int food = id.trim().matches("\\d{1,2}") ? Integer.parseInt(id.trim()) : 0;
                if (food >= 1 && food <= FOODS.length) {
                    info.addBreedList(CommonDataProto.PetFoodType.newBuilder().setFoodType(FOODS[food - 1]));
                }
            }
        }
        if (!pet.remark.isEmpty()) {
            info.setRemark(pet.remark);
        }
        return info.build();
    }
}
