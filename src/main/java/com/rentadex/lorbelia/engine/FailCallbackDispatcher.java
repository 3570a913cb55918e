/*
 * Turns a failed UserEngine request item into the UserCallback failure method that matches the
 * item's command. It is passed as a CallbackAction, so CallbackList invokes it once for each live
 * callback with the same item and errorCode. Only the first matching command branch runs. A
 * command not listed calls nothing.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * 用户模块失败回调分发器
 *
 * <p>负责将网络请求失败的errorCode分发到对应的回调方法,
 * 处理登录、获取用户信息、更新用户信息、获取验证码等失败场景
 */
class FailCallbackDispatcher implements CallbackList.CallbackAction<UserCallback> {

    final UserEngine owner;
    final InterfaceProto.RequestItem item;
    final int errorCode;

    /**
     *
     * @param owner 所属的UserEngine实例
     * @param item 失败的请求项
     * @param errorCode 错误码
     */
    FailCallbackDispatcher(UserEngine owner,
                           InterfaceProto.RequestItem item,
                           int errorCode) {
        this.owner = owner;
        this.item = item;
        this.errorCode = errorCode;
    }

    /**
     * 根据请求命令分发到对应的失败回调
     *
     * @param callback UserCallback回调实例
     */
    @Override
    public void invoke(UserCallback callback) {
        // Some pairs differ in name. GetFollowingList goes to onGetFollowingListFail, but
        // FollowingList goes to onFollowListFail. GetMPInfo, BindMP, UnbindMP, GetMPScanHistory
        // and BindMPNew go to the Tag-named methods. GetFeedsListByUserId goes to
        // onLoadStoryListByUserIdFail. Adding a command means adding a branch here.
        if (item.getCommand() == CMDProto.APP_COMMAND.GetSMSCode) {
            callback.onGetSmsCodeFail(errorCode);  // 获取验证码失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.Login) {
            callback.onLoginFail(errorCode);  // 登录失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetUserProfile) {
            callback.onGetUserProfileFail(errorCode);  // 获取用户资料失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.UpdatePetInfo) {
            callback.onUpdatePetInfoFail(errorCode);  // 更新宠物信息失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.UpdateUserProfile) {
            callback.onUpdateUserProfileFail(errorCode);  // 更新用户信息失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetFollowerList) {
            callback.onGetFollowerListFail(errorCode);  // 获取粉丝失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetFollowingList) {
            callback.onGetFollowingListFail(errorCode);  // 获取关注失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.Following) {
            callback.onFollowFail(errorCode);  // 关注操作失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.IMToken) {
            callback.onGetRongTokenFail(errorCode);  // 获取融云令牌失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetPetById) {
            callback.onGetPetByIdFail(errorCode);  // 获取宠物信息失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.DelPet) {
            callback.onDelPetFail(errorCode);  // 删除宠物失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.BindPhone) {
            callback.onBindPhoneFail(errorCode);  // 绑定手机失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetRecommendUserList) {
            callback.onGetRecommendUserListFail(errorCode);  // 获取推荐用户失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.FollowingList) {
            callback.onFollowListFail(errorCode);  // 获取关注列表失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetSimpleUserInfoList) {
            callback.onGetSimpleUserListFail(errorCode);  // 获取用户信息失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.FeedbackReport) {
            callback.onFeedbackFail(errorCode);  // 反馈失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId) {
            callback.onLoadStoryListByUserIdFail(errorCode);  // 获取用户feed流失败
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetMPInfo) {
            callback.onGetLostTagFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.BindMP) {
            callback.onBindTagFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.SearchUser) {
            callback.onSearchUserFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.UnbindMP) {
            callback.onUnbindTagFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetMPScanHistory) {
            callback.onGetTagHistoryFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.ShareUser) {
            callback.onShareUserFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.BindMPNew) {
            callback.onBindTagNewFail(errorCode);
        }
    }
}
