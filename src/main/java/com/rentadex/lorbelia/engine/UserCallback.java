/*
 * Declares the listener contract for user, follow, pet, tag and related commands as success and
 * failure pairs: success methods receive the server's ResponseItem and failure methods an int
 * error code. The nested adapter gives all of them empty bodies. It also adds three extra pairs of
 * public no-op methods that the interface does not declare. Listeners can extend the adapter and
 * override only the events they handle.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.InterfaceProto;

/**
 * Every pair follows the same shape, so a new user command needs a success and a failure method
 * here and empty overrides in the adapter below.
 */
public interface UserCallback extends Callback {

    /**
     * Success hands over the whole ResponseItem, leaving any decoding of the payload to the
     * listener.
     */
    void onGetSmsCodeSuccess(InterfaceProto.ResponseItem resp);

    void onGetSmsCodeFail(int errCode);

    void onLoginSuccess(InterfaceProto.ResponseItem resp);

    void onLoginFail(int errCode);

    void onGetUserProfileSuccess(InterfaceProto.ResponseItem resp);

    void onGetUserProfileFail(int errCode);

    void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem resp);

    void onUpdateUserProfileFail(int errCode);

    void onBindPhoneSuccess(InterfaceProto.ResponseItem resp);

    void onBindPhoneFail(int errCode);

    void onGetRecommendUserListSuccess(InterfaceProto.ResponseItem resp);

    void onGetRecommendUserListFail(int errCode);

    void onFollowSuccess(InterfaceProto.ResponseItem resp);

    void onFollowFail(int errCode);

    void onFollowListSuccess(InterfaceProto.ResponseItem resp);

    void onFollowListFail(int errCode);

    void onGetFollowerListSuccess(InterfaceProto.ResponseItem resp);

    void onGetFollowerListFail(int errCode);

    void onGetFollowingListSuccess(InterfaceProto.ResponseItem resp);

    void onGetFollowingListFail(int errCode);

    void onDelPetSuccess(InterfaceProto.ResponseItem resp);

    void onDelPetFail(int errCode);

    /**
     * The pet info pair is declared failure first; order in the interface has no effect, and the
     * adapter lists it success first.
     */
    void onUpdatePetInfoFail(int errCode);

    void onUpdatePetInfoSuccess(InterfaceProto.ResponseItem resp);

    void onGetPetByIdSuccess(InterfaceProto.ResponseItem resp);

    void onGetPetByIdFail(int errCode);

    void onGetRongTokenSuccess(InterfaceProto.ResponseItem resp);

    void onGetRongTokenFail(int errCode);

    void onGetSimpleUserListSuccess(InterfaceProto.ResponseItem resp);

    void onGetSimpleUserListFail(int errCode);

    void onFeedbackSuccess(InterfaceProto.ResponseItem resp);

    void onFeedbackFail(int errCode);

    void onSearchUserSuccess(InterfaceProto.ResponseItem resp);

    void onSearchUserFail(int errCode);

    /**
     * FeedsFailDispatcher calls a failure method with this same name on StoryListener, so the two
     * listener types share this event name.
     */
    void onLoadStoryListByUserIdSuccess(InterfaceProto.ResponseItem resp);

    void onLoadStoryListByUserIdFail(int errCode);

    void onGetLostTagInfoSuccess(InterfaceProto.ResponseItem resp);

    /**
     * The failure method is named onGetLostTagFail, without the Info of its success counterpart;
     * implementers must use the names exactly as declared.
     */
    void onGetLostTagFail(int errCode);

    /**
     * Bind tag and bind tag new are two independent pairs, and a listener for one is not notified
     * for the other.
     */
    void onBindTagSuccess(InterfaceProto.ResponseItem response);

    void onBindTagFail(int code);

    void onBindTagNewSuccess(InterfaceProto.ResponseItem response);

    void onBindTagNewFail(int code);

    /**
     * The tag and share pairs name their parameters response and code rather than resp and
     * errCode; only the types matter to implementers.
     */
    void onUnbindTagSuccess(InterfaceProto.ResponseItem response);

    void onUnbindTagFail(int code);

    void onGetTagHistorySuccess(InterfaceProto.ResponseItem response);

    void onGetTagHistoryFail(int code);

    void onShareUserSuccess(InterfaceProto.ResponseItem response);

    void onShareUserFail(int code);

    /**
     * Every interface method gets an empty body, so a subclass that overrides nothing simply
     * ignores all user events.
     */
    class UserCallbackAdapter implements UserCallback {

        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetSmsCodeFail(int errCode) {

        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onLoginFail(int errCode) {

        }

        @Override
        public void onGetUserProfileSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetUserProfileFail(int errCode) {

        }

        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onUpdateUserProfileFail(int errCode) {

        }

        public void onClearUserSignatureSuccess() {

        }

        public void onClearUserSignatureFail(int errCode) {

        }

        @Override
        public void onBindPhoneSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onBindPhoneFail(int errCode) {

        }

        @Override
        public void onGetRecommendUserListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetRecommendUserListFail(int errCode) {

        }

        @Override
        public void onFollowSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onFollowFail(int errCode) {

        }

        @Override
        public void onFollowListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onFollowListFail(int errCode) {

        }

        @Override
        public void onGetFollowerListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetFollowerListFail(int errCode) {

        }

        @Override
        public void onGetFollowingListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetFollowingListFail(int errCode) {

        }

        /**
         * Like the signature-clearing pair above, the add-pet pair exists only on the adapter and
         * takes no response.
         */
        public void onAddPetSuccess() {

        }

        public void onAddPetFail(int errCode) {

        }

        @Override
        public void onDelPetSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onDelPetFail(int errCode) {

        }

        @Override
        public void onUpdatePetInfoSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onUpdatePetInfoFail(int errCode) {

        }

        @Override
        public void onGetPetByIdSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetPetByIdFail(int errCode) {

        }

        /**
         * Also adapter-only; unlike the interface's pet methods, it receives no ResponseItem.
         */
        public void onGetPetListByUserIdSuccess() {

        }

        public void onGetPetListByUserIdFail(int errCode) {

        }

        @Override
        public void onGetRongTokenSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetRongTokenFail(int errCode) {

        }

        @Override
        public void onGetSimpleUserListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetSimpleUserListFail(int errCode) {

        }

        @Override
        public void onFeedbackSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onFeedbackFail(int errCode) {

        }

        /**
         * These overrides follow a different order than the interface; Java matches them by
         * signature, so order carries no meaning.
         */
        @Override
        public void onLoadStoryListByUserIdSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onLoadStoryListByUserIdFail(int errCode) {

        }

        @Override
        public void onSearchUserSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onSearchUserFail(int errCode) {

        }

        @Override
        public void onGetLostTagInfoSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onGetLostTagFail(int errCode) {

        }

        @Override
        public void onBindTagSuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onBindTagFail(int code) {
        }

        @Override
        public void onBindTagNewSuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onBindTagNewFail(int code) {
        }

        @Override
        public void onUnbindTagSuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onUnbindTagFail(int code) {
        }

        @Override
        public void onGetTagHistorySuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onGetTagHistoryFail(int code) {
        }

        /**
         * This is the last interface pair; any new UserCallback method needs a matching override
         * somewhere in this class, or the adapter no longer compiles.
         */
        @Override
        public void onShareUserSuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onShareUserFail(int code) {
        }
    }
}
