/*
 * Callback contract for the walk-dog screen. WalkDogSuccessAction and WalkDogFailAction call one
 * method here for each result, matched to the request command. Listeners register through
 * WalkDogPresenter's addCallback, and the presenter keeps them only by weak reference.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.InterfaceProto;

/**
 * 遛狗页回调接口
 */
public interface WalkDogCallback extends Callback {

    /**
     * 附近用户获取成功
     */
    void onGetNearUserListSuccess(InterfaceProto.ResponseItem response);

    /**
     * 获取附近用户失败
     */
    void onGetNearUserListFail(int errorCode);

    /**
     * 发布遛狗成功
     * @param error 返回类
     */
    void onPublishWalkDogSuccess(InterfaceProto.AppError error);

    /**
     * 发布遛狗失败
     */
    void onPublishWalkDogFail(int errorCode);

    /**
     * 获取正在遛狗的用户信息成功
     * @param response
     */
    void onGetNearWalkDogUserListSuccess(InterfaceProto.ResponseItem response);

    /**
     * 获取附近遛狗用户失败
     */
    void onGetNearWalkDogUserListFail(int errorCode);

    /**
     * Empty implementations, so a listener can extend this class and override only the results it
     * needs.
     */
    class WalkDogCallbackAdapter implements WalkDogCallback {

        @Override
        public void onGetNearUserListSuccess(InterfaceProto.ResponseItem response) {

        }

        @Override
        public void onGetNearUserListFail(int errorCode) {

        }

        @Override
        public void onPublishWalkDogSuccess(InterfaceProto.AppError error) {

        }

        @Override
        public void onPublishWalkDogFail(int errorCode) {

        }

        @Override
        public void onGetNearWalkDogUserListSuccess(InterfaceProto.ResponseItem response) {

        }

        @Override
        public void onGetNearWalkDogUserListFail(int errorCode) {

        }

        /**
         * This method is not declared by WalkDogCallback.
         */
        public void onLoadStoryListSuccess(InterfaceProto.ResponseItem response){

        }

        public void onLoadStoryListFail(int errorCode){

        }
    }
}
