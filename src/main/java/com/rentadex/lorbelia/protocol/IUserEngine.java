package com.rentadex.lorbelia.protocol;

/**
 * All requests return void, so callers get no request id to match responses.
 */
public interface IUserEngine {

	/**
	 * 推荐用户列表接口
	 */
	public abstract void getRecommendUserList();

	/**
	 * 根据用户id获取宠物列表
	 * 
	 * @param userId
	 */
	public abstract void getPetListByUserId(int userId);

	/**
	 * 根据petId获取宠物信息
	 * 
	 * @param petId
	 */
	public abstract void getPetById(int petId);

	/**
	 * 获取rongToken
	 */
	public abstract void getRongToken();

}
