/*
 * Holds the signed-in account for the process: the session id, the two rong tokens and a mutable
 * UserProfile builder carrying the user's base info and pet list. On creation the single instance
 * restores the session id and tokens from preferences and posts a loader for the profile. Profile
 * responses arriving through the registered UserProfileCallback replace the builder's contents.
 * Pet edits rewrite the builder's pet list as a whole, and each profile or pet change posts a
 * ByteWriteTask. Login state requires a non-empty session id plus a non-zero user id; logout
 * resets these and finishes all screens.
 */
package com.rentadex.lorbelia.app;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.FileUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountManager  {

	private boolean dirty = false;
	
	private static AccountManager instance = null;

	/**
	 * Request engine that has profileCallback registered in the constructor.
	 */
	UserEngine requestManager = new UserEngine();

	private UserProfileCallback profileCallback = new UserProfileCallback();

	String sessionId; 
	
	private String rongToken;
	
	private String rongTokenUnlogin;
	
	/**
	 * Assigned only in the constructor and afterwards only cleared or edited in place, so every
	 * method works on the same builder.
	 */
	CommonDataProto.UserProfile.Builder profileBuilder;

	private String cameraPath;

	public static AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}

		return instance;
	}
	
	private AccountManager() {
		requestManager.addCallback(profileCallback);
	
		// The global preference wins; the first line of the sid file is used only when that value
		// is empty.
		sessionId = PreferenceUtils.getGlobalString("key-sid", "");
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = FileUtils.readFirstLine(FileUtils.getSidFilePath());
		}
		rongToken = PreferenceUtils.getString("key-rong", null);
		rongTokenUnlogin = PreferenceUtils.getString("key-rong-unlogin", null);

		profileBuilder = CommonDataProto.UserProfile.newBuilder();

		UserProfileLoader loader = new UserProfileLoader(this);
		AppHandler.post(loader);
	}
	
	public List<CommonDataProto.PetInfo> getPets() {
		
		return profileBuilder != null ? profileBuilder.getPetInfoList() : null;
	}
	
	/**
	 * Returns the first pet whose mpId equals the argument, or null when there are no pets or none
	 * matches.
	 */
	public CommonDataProto.PetInfo findPetByMpId(long mpId) {
		
		if(hasPets()){
			 Iterator<CommonDataProto.PetInfo> iter = profileBuilder.getPetInfoList().iterator();
			 
			 CommonDataProto.PetInfo info = null;
			
			 while(iter.hasNext()){
				 
				 info = iter.next();
				 if(info.getMpId() == mpId){
					 return info;
				 }
			 }
		}
		return null;
	}
	
	public int getPetCount(){
		
		return profileBuilder == null ? 0 : profileBuilder.getPetInfoCount();
	}
	
	public boolean hasPets() {
		
		return profileBuilder != null && profileBuilder.getPetInfoList().size() > 0;
	}
	/**
	 * True as soon as one pet has petType 1; false when the builder is null or no pet matches.
	 */
	public boolean hasPetOfTypeOne() {
		
		if(profileBuilder != null){
			 Iterator<CommonDataProto.PetInfo> iter  = profileBuilder.getPetInfoList().iterator();
			 
			 while(iter.hasNext()){
				 
				 CommonDataProto.PetInfo info = iter.next();
				 if(info.getPetType() == 1){
					 return true;
				 }
			 }
		}
		
		return false;
	}
	
	/**
	 * Logged in means a non-empty session id and a non-zero user id. Any exception while reading
	 * them, such as a null builder, counts as logged out.
	 */
	public boolean isLoggedIn() {
		boolean ret =  true;
		try {
			
			if (TextUtils.isEmpty(sessionId) || profileBuilder.getUserBaseInfo().getUserId() == 0L) {
				ret = false;
			}
		} catch (Exception ex) {
			ret = false;
		}
		return ret;
	}
	 
	/**
	 * Complete requires both a non-empty head image URL and a non-empty nickname.
	 */
	public boolean isProfileComplete() {
		CommonDataProto.UserBaseInfo info = profileBuilder.getUserBaseInfo();
		return (info != null)
				&& ((!TextUtils.isEmpty(info.getHeadImg().getImgurl()))
						&& (!TextUtils.isEmpty(info.getNickName())));
	}
 
	public boolean isCode1006(String code) {
		return code.equals("1006");
	}

	public String getSid() {
		return this.sessionId;
	}
 
	/**
	 * Stores the id in memory and in global preferences, then posts a CacheWarmupTask for this
	 * manager.
	 */
	public void setSid(String sid) {
		this.sessionId = sid;
		PreferenceUtils.putGlobalString("key-sid", sid);

		AppHandler.post(new CacheWarmupTask(this));
	}
	
	public void setProfileLevel(int level) {
		dirty = true;
		profileBuilder.setLevel(level);
	}
	/**
	 * 设置用户积分
	 */
	public void setProfileScore(int score) {
		dirty = true;
		profileBuilder.setScore(score);
	}
	
	public int getPointCount() {
		return profileBuilder.getLevel();
	}

	public int getLevel() {
		return profileBuilder.getScore();
	}
	
	public void setRongToken(String token) {
		dirty = true;
		this.rongToken  = token;
		PreferenceUtils.putString("key-rong", token);
	}
	public void setRongTokenUnlogin(String token) {
		dirty = true;
		this.rongTokenUnlogin  = token;
		PreferenceUtils.putString("key-rong-unlogin", token);
	}
	
	public String getRongTokenUnlogin() {
		return rongTokenUnlogin;
	}

	public String getRongToken() {
		return rongToken;
	}
	
	/**
	 * A null profile is ignored. Clearing before merging makes this a full replacement: fields
	 * absent from the new profile do not keep their old values. Any Throwable from the crash
	 * reporter is only logged, so the profile update itself still stands.
	 */
	public void setProfile(CommonDataProto.UserProfile profile) {
		if (profile == null)
			return;

		dirty = true;
		profileBuilder.clear();
		profileBuilder.mergeFrom(profile);

		notifyProfileChanged();
		try {
			CrashReport.setUserId("" + profileBuilder.getUserBaseInfo().getUserId());
		} catch (Throwable ex) {
			LogUtils.e("AccountManager",
					"CrashReport.setUserId ex.", ex);
		}

	}
	
	/**
	 * Returns the first pet with this petId, or null when none matches.
	 */
	public CommonDataProto.PetInfo findPetByPetId(long petId) {
		Iterator<CommonDataProto.PetInfo> iter = profileBuilder.getPetInfoList().iterator();
		CommonDataProto.PetInfo selectedPet = null;
		
		while(iter.hasNext()){
			CommonDataProto.PetInfo info = iter.next();
			if(info.getPetId() == petId){
				selectedPet = info;
				break;
			}
		}

		 return selectedPet;
	}

	/**
	 * Builds a fresh snapshot, so later edits to the builder do not change the returned profile.
	 */
	public CommonDataProto.UserProfile getProfile() {
		return profileBuilder.build();
	}
	
	/**
	 * Returns 0 whenever isLoggedIn is false, even if the builder still holds an id.
	 */
	public long getUserId(){
		
		if(!isLoggedIn()){
			return 0l;
		}
		
		return profileBuilder.getUserBaseInfo().getUserId();
	}
	
	
	/**
	 * Replaces the pet with the same petId in place, or inserts the new pet at the front when none
	 * matches. The scan has no break, so with duplicate ids the last match is the one replaced.
	 * Example: with pets [A(id 1), B(id 2)], updating B' with id 2 gives [A, B'], while adding C
	 * with id 3 gives [C, A, B].
	 */
	public void updatePet(CommonDataProto.PetInfo petInfo) {
		
		List<CommonDataProto.PetInfo> petList = new ArrayList<CommonDataProto.PetInfo>(profileBuilder.getPetInfoList());
		
		int selectedIndex = -1;
		for( int i = 0; i < petList.size(); i++){
			
			CommonDataProto.PetInfo info = petList.get(i);
			
			if(info.getPetId() == petInfo.getPetId()){
				selectedIndex = i;
			}
		}
		
		if(selectedIndex != -1){
			petList.remove(selectedIndex);
		}
		
		if(selectedIndex != -1){
			petList.add(selectedIndex, petInfo);
		}else{
			petList.add(0, petInfo);
		}
		
		// The edited copy is written back whole: the builder's pet list is cleared, then refilled
		// from the copy.
		profileBuilder.clearPetInfo();
		profileBuilder.addAllPetInfo(petList);
		
		notifyProfileChanged();
	}
	
	/**
	 * Logged-out users are treated as valid; otherwise the profile's petDataValid flag decides.
	 */
	public boolean isPetDataValid(){
		
		if (!isLoggedIn()) {
			return true;
		}
		
		return profileBuilder.getPetDataValid();
	}
	
	/**
	 * True when logged out, or when every pet has both a head image URL and a thumbnail URL. The
	 * first pet missing either one makes the result false.
	 */
	public boolean hasAllPetImages() {
		
		boolean result = true;
		if(isLoggedIn()){
			Iterator<CommonDataProto.PetInfo> iter = profileBuilder.getPetInfoList().iterator();
			while(iter.hasNext()){
				CommonDataProto.PetInfo petInfo = iter.next();
			    if(TextUtils.isEmpty(petInfo.getHeadImg().getImgurl())
				    		|| TextUtils.isEmpty(petInfo.getHeadImg().getThumbImgurl())){
			     result = false;
			     break;
				}
			}
		}

		return result;
	}
	
	/**
	 * Uses the same test as hasAllPetImages but returns that first pet instead. Returns null when
	 * logged out or when every pet has both URLs.
	 */
	public CommonDataProto.PetInfo findPetWithoutImage() {
		
		if(isLoggedIn()){
			Iterator<CommonDataProto.PetInfo> iter = profileBuilder.getPetInfoList().iterator();
			while(iter.hasNext()){
				CommonDataProto.PetInfo petInfo = iter.next();
			    if(TextUtils.isEmpty(petInfo.getHeadImg().getImgurl())
				    		|| TextUtils.isEmpty(petInfo.getHeadImg().getThumbImgurl())){
			     return petInfo;
				}
			}
		}

		return null;
	}
	
	/**
	 * Removes only the last pet whose petId matches, so with duplicate ids the earlier entries
	 * stay. When nothing matches, the list is still rewritten and a change is still posted.
	 */
	public void removePet(CommonDataProto.PetInfo petInfo) {
		
		List<CommonDataProto.PetInfo> petList = new ArrayList<CommonDataProto.PetInfo>(profileBuilder.getPetInfoList());
		
		int selectedIndex = -1;
		for( int i = 0; i < petList.size(); i++){
			
			CommonDataProto.PetInfo info = petList.get(i);
			
			if(info.getPetId() == petInfo.getPetId()){
				selectedIndex = i;
			}
		}
		
		if(selectedIndex != -1){
			petList.remove(selectedIndex);
		}
		
		profileBuilder.clearPetInfo();
		profileBuilder.addAllPetInfo(petList);
		
		notifyProfileChanged();
	}
	
	/**
	 * The order matters. The session and rong token are dropped and the rong connection closed
	 * before preferences are cleared. key-first3 is written after the clear so that it remains.
	 * Then the profile is emptied, every tracked activity is finished and a CacheClearTask is
	 * posted.
	 */
	public void logout() {
		
		sessionId = null;
		PreferenceUtils.putGlobalString("key-sid", "");
		
		rongToken = null;
		MessageManager.getInstance().disconnectRong();
		
		PreferenceUtils.clear();
		PreferenceUtils.putGlobalBoolean("key-first3", false);
 
		profileBuilder.clear();

		BaseApplication.getInstance().finishAllActivities();

		AppHandler.post(new CacheClearTask(this));
	}

	public void refreshProfile() {
		AppHandler.post(new FileCleanupTask(this));
	}

	/**
	 * Compares against the user id written as decimal text, so "42" matches id 42; null never
	 * matches.
	 */
	public boolean isCurrentUser(String userId) {
		if (userId == null)
			return false;

		return userId.equals("" + profileBuilder.getUserBaseInfo().getUserId());
	}

	/**
	 * Registered with requestManager in the constructor. A successful response is parsed and
	 * handed to the singleton's setProfile; a parse failure prints the trace and leaves the
	 * profile unchanged.
	 */
	private static class UserProfileCallback extends UserCallback.UserCallbackAdapter {
		@Override
		public void onGetUserProfileFail(int errorCode) {
			super.onGetUserProfileFail(errorCode);
		}

		@Override
		public void onGetUserProfileSuccess(InterfaceProto.ResponseItem item) {
			super.onGetUserProfileSuccess(item);
			
			InterfaceProto.GetUserProfileRsp rsp = null;
			try {
				rsp = InterfaceProto.GetUserProfileRsp.parseFrom(item.getBinBody());
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}

			if (rsp != null) {
				AccountManager.getInstance().setProfile(rsp.getProfile());
			}
		}
	}

	/**
	 * Every profile or pet change passes through here, which posts a ByteWriteTask bound to this
	 * manager.
	 */
	private void notifyProfileChanged() {
		AppHandler.post(new ByteWriteTask(this));
	}
	
	public String getPhotoPath() {
		return FileUtils.getImageDir() + File.separator + createPhotoFileName();
	}
	
	public String getCameraPath() {
		return cameraPath;
	}

	public void setCameraPath(String path) {
		this.cameraPath = path;
	}

	public String getPetPhotoPath() {
		return FileUtils.getImageDir() + File.separator + createPetPhotoFileName();
	}
	
	/**
	 * The int hash and the long uptime are added as numbers before the suffix is appended, so hash
	 * 100 and uptime 5000 give 5100_photo.jpg. This requires a non-null sessionId, and logout sets
	 * it to null.
	 */
	public String createPhotoFileName() {
		return sessionId.hashCode() + SystemClock.elapsedRealtime() + "_photo.jpg";
	}
	
	/**
	 * Built the same way as createPhotoFileName, but with a _pet_photo.jpg suffix.
	 */
	public String createPetPhotoFileName() {
		return sessionId.hashCode() + SystemClock.elapsedRealtime() + "_pet_photo.jpg";
	}
}
