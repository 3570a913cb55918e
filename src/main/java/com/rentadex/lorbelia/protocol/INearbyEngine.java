/*
 * Declares the two parameterless nearby-user list requests that NearbyEngine implements.
 */
package com.rentadex.lorbelia.protocol;

public interface INearbyEngine {

	/**
	 * 附近的人列表接口
	 */
	public abstract void getNearUserList();

	public abstract void getNearWalkDogUserList();

}
