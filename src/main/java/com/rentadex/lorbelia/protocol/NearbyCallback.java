/*
 * Listener for nearby-engine results. Each of three commands has a success method and an error
 * method, and the error method takes the numeric code passed by the engine. The nested Stub
 * implements all of them with empty bodies.
 */
package com.rentadex.lorbelia.protocol;

import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public interface NearbyCallback extends ActionCallback {

	/**
	 * Called with the error block of any reply item to a publish request.
	 */
	void onPublishWalkDogFailure(AppError error);

	void onPublishWalkDogError(int error);

	void onNearWalkDogUserList(ResponseItem responseItem);

	void onNearWalkDogUserListError(int error);

	void onNearUserList(ResponseItem responseItem);

	void onNearUserListError(int error);

	/**
	 * Empty implementations, so a listener overrides only what it needs.
	 */
	class Stub implements NearbyCallback {

		@Override
		public void onNearUserList(ResponseItem responseItem) {
		}

		@Override
		public void onNearUserListError(int error) {
		}

		@Override
		public void onPublishWalkDogFailure(AppError error) {
		}

		@Override
		public void onPublishWalkDogError(int error) {
		}

		@Override
		public void onNearWalkDogUserList(ResponseItem responseItem) {
		}

		@Override
		public void onNearWalkDogUserListError(int error) {
		}

	}
}
