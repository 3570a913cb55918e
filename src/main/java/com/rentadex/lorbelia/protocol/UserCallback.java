/*
 * Declares the listener for user-account results. These cover SMS code, login, profile read and
 * update, phone binding, recommended users, following and followers, pets, a Rong token, simple
 * user lists and feedback. Each operation is a pair of separately named methods. The Success
 * method receives the ResponseItem, except onGetSmsCodeSuccess, which takes an int. The Fail
 * method receives an int error code that ResultMessage.getErrorText can turn into display text.
 * Stub implements the interface with empty bodies, so listeners extend it and override only the
 * events they handle.
 */
package com.rentadex.lorbelia.protocol;

import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * Because success and failure use distinct names, adding an operation means adding both methods
 * here and matching empty overrides in Stub, or Stub no longer compiles.
 */
public interface UserCallback extends ActionCallback
{

    /**
     * Both SMS-code methods take an int, so success also delivers a code rather than a
     * ResponseItem.
     */
    void onGetSmsCodeSuccess(int errorCode);

    void onGetSmsCodeFail(int errorCode);
    
    void onLoginSuccess(ResponseItem response);
    
    void onLoginFail(int errorCode);
    
    void onGetUserProfileSuccess(ResponseItem response);

    void onGetUserProfileFail(int errorCode);

    void onUpdateUserProfileSuccess(ResponseItem response);

    void onUpdateUserProfileFail(int errorCode);

    void onBindPhoneSuccess(ResponseItem response);

    void onBindPhoneFail(int errorCode);

    void onGetRecommendUserListSuccess(ResponseItem response);

    void onGetRecommendUserListFail(int errorCode);

    void onFollowSuccess(ResponseItem response);

    void onFollowFail(int errorCode);

    /**
     * Follow list, follower list and following list are three separate pairs, so a listener must
     * override the pair for each list it requests.
     */
    void onFollowListSuccess(ResponseItem response);

    void onFollowListFail(int errorCode);

    void onGetFollowerListSuccess(ResponseItem response);

    void onGetFollowerListFail(int errorCode);

    void onGetFollowingListSuccess(ResponseItem response);

    void onGetFollowingListFail(int errorCode);

    void onDelPetSuccess(ResponseItem response);

    void onDelPetFail(int errorCode);

    void onUpdatePetInfoSuccess(ResponseItem response);

    void onUpdatePetInfoFail(int errorCode);

    void onGetPetByIdSuccess(ResponseItem response);

    void onGetPetByIdFail(int errorCode);

    void onGetRongTokenSuccess(ResponseItem response);

    void onGetRongTokenFail(int errorCode);

    void onGetSimpleUserListFail(int onFeedbackFail);

	void onGetSimpleUserListSuccess(ResponseItem responseItem);

	void onFeedbackSuccess(ResponseItem responseItem);

	void onFeedbackFail(int onFeedbackFail);

    /**
     * Every body is empty, so a subclass that overrides only a Success method drops that
     * operation's failures silently.
     */
    class Stub implements UserCallback
    {

        @Override
        public void onGetSmsCodeSuccess(int errorCode)
        {
        }

        @Override
        public void onGetSmsCodeFail(int errorCode)
        {
        }

        @Override
        public void onLoginSuccess(ResponseItem response)
        {
        }

        @Override
        public void onLoginFail(int errorCode)
        {
        }
        
        @Override
        public void onGetUserProfileSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetUserProfileFail(int errorCode)
        {
        }

        @Override
        public void onUpdateUserProfileSuccess(ResponseItem response)
        {
        }

        @Override
        public void onUpdateUserProfileFail(int errorCode)
        {
        }

        public void onClearUserSignatureSuccess()
        {
        }

        public void onClearUserSignatureFail(int errorCode)
        {
        }

        @Override
        public void onBindPhoneSuccess(ResponseItem response)
        {
        }

        @Override
        public void onBindPhoneFail(int errorCode)
        {
        }

        @Override
        public void onGetRecommendUserListSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetRecommendUserListFail(int errorCode)
        {
        }

        @Override
        public void onFollowSuccess(ResponseItem response)
        {
        }

        @Override
        public void onFollowFail(int errorCode)
        {
        }

        @Override
        public void onFollowListSuccess(ResponseItem response)
        {
        }

        @Override
        public void onFollowListFail(int errorCode)
        {
        }

        @Override
        public void onGetFollowerListSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetFollowerListFail(int errorCode)
        {
        }

        @Override
        public void onGetFollowingListSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetFollowingListFail(int errorCode)
        {
        }

        public void onAddPetSuccess()
        {
        }

        public void onAddPetFail(int errorCode)
        {
        }

        @Override
        public void onDelPetSuccess(ResponseItem response)
        {
        }

        @Override
        public void onDelPetFail(int errorCode)
        {
        }

        @Override
        public void onUpdatePetInfoSuccess(ResponseItem response)
        {
        }

        @Override
        public void onUpdatePetInfoFail(int errorCode)
        {
        }

        @Override
        public void onGetPetByIdSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetPetByIdFail(int errorCode)
        {
        }

        public void onGetPetListByUserIdSuccess()
        {
        }

        public void onGetPetListByUserIdFail(int errorCode)
        {
        }

        @Override
        public void onGetRongTokenSuccess(ResponseItem response)
        {
        }

        @Override
        public void onGetRongTokenFail(int errorCode)
        {
        }

		@Override
		public void onGetSimpleUserListFail(int onFeedbackFail) {
		}

		@Override
		public void onGetSimpleUserListSuccess(ResponseItem responseItem) {
		}

		@Override
		public void onFeedbackSuccess(ResponseItem responseItem) {
		}

		@Override
		public void onFeedbackFail(int onFeedbackFail) {
		}

    }
}
