/*
 * Builds the Intents that open many of the app's screens and starts them, so callers only pass the
 * data a screen needs. Most methods follow the same steps. They set the target activity class, put
 * arguments under string keys that the target screens read, and add FLAG_ACTIVITY_NEW_TASK when
 * the Context is not an Activity, because Android will not start an activity from a non-Activity
 * context without that flag. Some methods use startActivityForResult, so the caller gets the
 * outcome in onActivityResult under its request code. The gallery launcher fetches images through
 * the shared image manager before it starts, and the picker clears a shared selection keyed by the
 * caller's origin string. The last block maps extra method names onto the same launchers.
 */
package com.rentadex.lorbelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rentadex.image.ImageFetch.ImageFetchOptions;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageRequest;
import com.rentadex.lorbelia.activity.BrowserActivity;
import com.rentadex.lorbelia.activity.CommentListActivity;
import com.rentadex.lorbelia.activity.CommonEditActivity;
import com.rentadex.lorbelia.activity.FaqActivity;
import com.rentadex.lorbelia.activity.GalleryActivity;
import com.rentadex.lorbelia.activity.HomeTabActivity;
import com.rentadex.lorbelia.activity.LikeListActivity;
import com.rentadex.lorbelia.activity.LinkProxyActivity;
import com.rentadex.lorbelia.activity.LockScreenActivity;
import com.rentadex.lorbelia.activity.LoginActivity;
import com.rentadex.lorbelia.activity.LostTagScanHistoryActivity;
import com.rentadex.lorbelia.activity.NotificationActivity;
import com.rentadex.lorbelia.activity.PetProfileEditActivity;
import com.rentadex.lorbelia.activity.PhotoCropActivity;
import com.rentadex.lorbelia.activity.PhotoListActivity;
import com.rentadex.lorbelia.activity.PreventLostTagActivity;
import com.rentadex.lorbelia.activity.SearchFriendActivity;
import com.rentadex.lorbelia.activity.SettingActivity;
import com.rentadex.lorbelia.activity.StoryListActivity;
import com.rentadex.lorbelia.activity.StoryProfileActivity;
import com.rentadex.lorbelia.activity.StoryPublishActivity;
import com.rentadex.lorbelia.activity.UserProfileEditActivity;
import com.rentadex.lorbelia.activity.UserProfileNewActivity;
import com.rentadex.lorbelia.activity.WalkingDogActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.InitUrlDrawableStep;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.app.SelectionManager;
import com.rentadex.lorbelia.gallery.ImageData;
import com.rentadex.lorbelia.zxing.ScannerActivity;
import com.lorbelia.protocol.CommonDataProto;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转工具类
 */
public class JumpUtil {
    public static final String sampleImageUrls[] = new String[] {
            "http://pic2.sc.chinaz.com/files/pic/pic9/201503/apic10157.jpg",
            "http://pic.sc.chinaz.com/files/pic/pic9/201503/apic10158.jpg",
            "http://pic1.sc.chinaz.com/files/pic/pic9/201503/apic10055.jpg",
            "http://pic.sc.chinaz.com/files/pic/pic9/201503/apic9964.jpg",
    };

    /**
     * Turns each ImgInfo into an ImageData, trying to replace its two URLs with local file paths,
     * then opens the gallery at selectIndex. An empty imageList launches nothing, and a null one
     * throws NullPointerException at imageList.size().
     */
    public static void openGalleryWithImages(Context context,
                                             List<CommonDataProto.ImgInfo> imageList,
                                             int selectIndex,
                                             Rect thumbnailBounds) {
        Intent intent = new Intent();
        intent.setClass(context, GalleryActivity.class);
        ArrayList<ImageData> list = new ArrayList<ImageData>(imageList.size());
        for (CommonDataProto.ImgInfo imageInfo : imageList) {
            ImageData data = new ImageData();
            ImageRequest request = new ImageRequest();
            // The defaults are the raw URLs: thumbPath gets getImgurl and localPath gets
            // getThumbImgurl. Each one stays a URL string if its fetch below does not succeed.
            data.thumbPath = imageInfo.getImgurl();
            data.localPath = imageInfo.getThumbImgurl();

            // One ImageRequest is reused for both fetches, and urlString and url are overwritten
            // before the second one, so each fetch sees only its own URL.
            request.urlString = imageInfo.getImgurl();
            try {
                request.url = new URL(request.urlString);
                // The fetcher is chosen by the URL's scheme, for example "http" for an http URL. A
                // malformed URL throws MalformedURLException, and any exception from here to the
                // fetch is caught below.
                ImageFetcher fetcher = InitUrlDrawableStep.imageManager.getFetcher(request.url.getProtocol());
                boolean canFetch = fetcher.canFetch(request);
                ImageFetchOptions options = new ImageFetchOptions();
                if (canFetch) {
                    // fetch is called on the calling thread and returns a File, whose absolute
                    // path replaces the URL in thumbPath.
                    File file = fetcher.fetch(request, options);
                    data.thumbPath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                // A failed fetch is only printed. The item is still added with whatever path it
                // holds, so one bad image does not drop the others from the gallery.
                e.printStackTrace();
            }
            // Repeats the same steps for the thumbnail URL, whose fetched file path replaces
            // localPath.
            request.urlString = imageInfo.getThumbImgurl();
            try {
                request.url = new URL(request.urlString);
                ImageFetcher fetcher = InitUrlDrawableStep.imageManager.getFetcher(request.url.getProtocol());
                boolean canFetch = fetcher.canFetch(request);
                ImageFetchOptions options = new ImageFetchOptions();
                if (canFetch) {
                    File file = fetcher.fetch(request, options);
                    data.localPath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            list.add(data);
        }
        // Every ImageData is added even after a failed fetch, so this check only skips the launch
        // when imageList itself was empty.
        if (!list.isEmpty()) {
            intent.putParcelableArrayListExtra("key_list", list);
            intent.putExtra("key_index", selectIndex);
            if (!Activity.class.isInstance(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The thumbnail Rect is optional; when given, it travels as a Parcelable under
            // KEY_THUMBNAL_BOUND.
            if (thumbnailBounds != null) {
                intent.putExtra("KEY_THUMBNAL_BOUND", thumbnailBounds);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Unlike openGalleryWithImages, nothing is fetched here. Each string is used as both thumbPath
     * and localPath, and the gallery starts even for an empty list. The mode value 200 and the
     * caller's origin string are passed on for the gallery to read.
     */
    public static void openGalleryWithUrls(Context context,
                                            List<String> imageList,
                                            int selectIndex,
                                            Rect thumbnailBounds,
                                            String from) {
        ArrayList<ImageData> list = new ArrayList<ImageData>(imageList.size());
        for (String imageInfo : imageList) {
            ImageData data = new ImageData();
            data.thumbPath = imageInfo;
            data.localPath = imageInfo;
            list.add(data);
        }

        Intent intent = new Intent();
        intent.setClass(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra("key_list", list);
        intent.putExtra("key_index", selectIndex);
        intent.putExtra("key_mode", 200);
        intent.putExtra("PeakConstants.FromWhere", from);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (thumbnailBounds != null) {
            intent.putExtra("KEY_THUMBNAL_BOUND", thumbnailBounds);
        }
        context.startActivity(intent);
    }

    /**
     * Wraps one ImgInfo in a one-item list and opens it at index 0 with no thumbnail Rect. A null
     * imgInfo reaches getImgurl in the loop above and throws NullPointerException there.
     */
    public static void openSingleImage(Context context, CommonDataProto.ImgInfo imgInfo) {
        List<CommonDataProto.ImgInfo> list = new ArrayList<>();
        list.add(imgInfo);
        openGalleryWithImages(context, list, 0, null);
    }

    /**
     * Opens the photo list in single-pick mode (select_mode 1) with IS_SINGLE_NEED_EDIT set and
     * the caller's origin attached. The output path comes from AccountManager.
     */
    public static void openPhotoEdit(Activity activity, String from, int maskType) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoListActivity.class);
        if (!Activity.class.isInstance(activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // maskType 0 picks the user photo path, and any other value, such as 1, picks the pet
        // photo path. The same maskType is also forwarded as the mask shape type.
        String path = maskType == 0 ? AccountManager.getInstance().getPhotoPath() : AccountManager.getInstance().getPetPhotoPath();
        intent.putExtra("PhotoConst.TARGET_PATH", path);
        intent.putExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", maskType);
        intent.putExtra("PeakConstants.FromWhere", from);
        intent.putExtra("PhotoConst.IS_SINGLE_NEED_EDIT", true);
        intent.putExtra("select_mode", 1);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, false, true);
    }

    /**
     * Opens the photo list in multi-pick mode (select_mode 2), allowing up to maxCount picks,
     * tagged with the caller's origin string.
     */
    public static void openPhotoPicker(Context context, String from, int maxCount) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoListActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("PeakConstants.FromWhere", from);
        intent.putExtra("select_max", maxCount);
        intent.putExtra("select_mode", 2);
        // Selection state lives in a shared SelectionManager child keyed by from. Clearing it
        // before the launch means picks left from an earlier session under the same key do not
        // show as already selected. Callers using the same from string share that state.
        SelectionManager manager = SelectionManager.getInstance().getOrCreateChild(from);
        if (manager != null) {
            manager.clearSelection();
        }
        context.startActivity(intent);
    }

    /**
     * Starts the system camera so that it writes its photo to targetPath. The result arrives in
     * the activity's onActivityResult under requestCode.
     */
    public static void openCamera(Activity activity, int requestCode, String targetPath) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app handles ACTION_IMAGE_CAPTURE, resolveActivity returns null and the
        // method does nothing, so the caller never gets a result callback.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The target file is prepared before its file Uri is handed to the camera app through
            // EXTRA_OUTPUT, which tells the app where to write.
            PhotoFileHelper.prepareFile(targetPath);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(targetPath)));
            activity.startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * Opens the crop screen on singlePath, with the mask shape and the caller's origin. The same
     * path is put under both TARGET_PATH and SINGLE_PHOTO_PATH.
     */
    public static void openPhotoCrop(Context context, int maskType, String from, String singlePath) {
        Intent intent = new Intent();
        intent.putExtra("PhotoConst.TARGET_PATH", singlePath);
        intent.putExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", maskType);
        intent.putExtra("PeakConstants.FromWhere", from);
        intent.setClass(context, PhotoCropActivity.class);
        intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", singlePath);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, BrowserActivity.class);
        intent.putExtra("key-url", url);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any Throwable from startActivity is logged and swallowed, so a failed launch leaves the
        // caller on its current screen instead of propagating.
        try{
            context.startActivity(intent);
        } catch (Throwable ex) {
            LogUtils.error("JumpUtil", "jump to browser ex." + ex.toString());
        }
    }

    /**
     * Opens the shared text editor with its initial text, a length limit, a title, whether empty
     * input is allowed, a pet record and an editor type. The edited value comes back through
     * onActivityResult under requestCode.
     */
    public static void openCommonEdit(Activity activity,
                                      int requestCode,
                                      String src,
                                      int maxlen,
                                      String title,
                                      boolean canNull,
                                      CommonDataProto.PetInfo petInfo,
                                      int type) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonEditActivity.class);
        intent.putExtra("key-text", src);
        intent.putExtra("key-max", maxlen);
        intent.putExtra("key_title", title);
        intent.putExtra("key_null", canNull);
        intent.putExtra("key_petinfo", petInfo);
        intent.putExtra("key_type", type);
        if (!Activity.class.isInstance(activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A shorter form of openCommonEdit that sends only the text and the editor type. The max
     * length, title, null flag and pet info extras are left unset.
     */
    public static void openCommonEditText(Activity activity, int requestCode, String src, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonEditActivity.class);
        intent.putExtra("key-text", src);
        intent.putExtra("key_type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens login with fixed extras that callers cannot vary: key_login "2", key_result true and
     * key_go false.
     */
    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key_login", "2");
        intent.putExtra("key_result", true);
        intent.putExtra("key_go", false);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, false, true);
    }

    public static void openUserProfileEdit(Activity activity) {
        Intent intent = new Intent(activity, UserProfileEditActivity.class);
        intent.putExtra("key_isgo", false);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, false, true);
    }

    public static void openRongConversation(Context context, String uid) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(RongIMClient.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", MessageManager.getInstance().targetIdWithSuffix(uid))
                .build();
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public static void openUserProfileNew(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserProfileNewActivity.class);
        intent.putExtra("key_userid", userId);
        activity.startActivity(intent);
    }

    /**
     * With no SimpleUser, the screen gets only the id. Otherwise the relation, pets, signature and
     * base info of the SimpleUser are copied into a UserProfile and sent under key_profile along
     * with the id.
     */
    public static void openUserProfile(Activity activity, String userId, CommonDataProto.SimpleUser user) {
        if (user == null) {
            openUserProfileNew(activity, userId);
        } else {
            // Starting from the default instance leaves every UserProfile field not set below at
            // its protobuf default.
            CommonDataProto.UserProfile.Builder builder =
                    CommonDataProto.UserProfile.getDefaultInstance().toBuilder();
            builder.setReleation(user.getReleation());
            builder.addAllPetInfo(user.getPetList());
            builder.setSignature(user.getSignature());
            builder.setUserBaseInfo(user.getUserBaseInfo());
            Intent intent = new Intent(activity, UserProfileNewActivity.class);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_profile", builder.build());
            activity.startActivity(intent);
        }
    }

    public static void openLockScreen(Context context, CommonDataProto.SystemMsg msg) {
        Intent intent = new Intent();
        intent.setClass(context, LockScreenActivity.class);
        // CLEAR_TOP closes activities above an existing LockScreenActivity in its task.
        // NO_USER_ACTION keeps the current activity from receiving onUserLeaveHint. NO_HISTORY
        // drops the lock screen from the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The SystemMsg travels under the key "content" for the lock screen to display.
        intent.putExtra("content", msg);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the home screen with the tab index under tab_idx, which the home screen reads to
     * choose its tab.
     */
    public static void openHomeTab(Context context, int idx) {
        Intent intent = new Intent();
        intent.setClass(context, HomeTabActivity.class);
        intent.putExtra("tab_idx", idx);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWalkingDog(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WalkingDogActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The same feed id String is stored under both key_feed_id and key_feed_info.
     */
    public static void openStoryProfile(Context context, String feedId) {
        Intent intent = new Intent(context, StoryProfileActivity.class);
        intent.putExtra("key_feed_id", feedId);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_feed_info", feedId);
        context.startActivity(intent);
    }

    public static void openStoryPublish(Context context, String type) {
        Intent intent = new Intent(context, StoryPublishActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null or empty type becomes 0. Otherwise type is parsed as an integer, so "3" gives 3,
        // and a non-numeric string throws NumberFormatException out of this method.
        intent.putExtra("key_type", TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type));
        context.startActivity(intent);
    }

    public static void openLikeList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LikeListActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCommentList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CommentListActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openNotifications(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        // key_update is always sent as true from this launcher.
        intent.putExtra("key_update", true);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openFaq(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FaqActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openStoryList(Context context, CommonDataProto.SubjectInfo subjectInfo) {
        Intent intent = new Intent();
        intent.setClass(context, StoryListActivity.class);
        // The whole SubjectInfo goes under key_type, the same key that other launchers here use
        // for an int or a boolean.
        intent.putExtra("key_type", subjectInfo);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openScanner(Activity activity, int tab) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        // The tab value travels as scan_type. The transition is applied right after the start, as
        // in openLogin and openPhotoEdit.
        intent.putExtra("scan_type", tab);
        activity.startActivity(intent);
        ActivityTransitionUtils.applyTransition(activity, false, true);
    }

    /**
     * linkUrl is parsed into the Intent's data Uri rather than an extra. openLinkProxyWithSubject
     * builds the same intent and adds a subjectName extra.
     */
    public static void openLinkProxy(Activity activity, String linkUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, LinkProxyActivity.class);
        Uri linkUri = Uri.parse(linkUrl);
        intent.setData(linkUri);
        activity.startActivity(intent);
    }

    public static void openLinkProxyWithSubject(Activity activity, String linkUrl, String subjectName) {
        Intent intent = new Intent();
        intent.setClass(activity, LinkProxyActivity.class);
        Uri linkUri = Uri.parse(linkUrl);
        intent.setData(linkUri);
        intent.putExtra("subjectName", subjectName);
        activity.startActivity(intent);
    }

    public static void openSearchFriend(Activity activity, boolean isResult) {
        Intent intent = new Intent(activity, SearchFriendActivity.class);
        // key_type carries isResult here, while openSearchFriendDefault leaves this extra out
        // entirely.
        intent.putExtra("key_type", isResult);
        activity.startActivity(intent);
    }

    public static void openSearchFriendDefault(Activity activity) {
        Intent intent = new Intent(activity, SearchFriendActivity.class);
        activity.startActivity(intent);
    }

    public static void openPreventLostTag(Activity activity, String tagId) {
        Intent intent = new Intent(activity, PreventLostTagActivity.class);
        // The tag id is passed under key_tagid; openInvitePage reaches this screen the same way.
        intent.putExtra("key_tagid", tagId);
        activity.startActivity(intent);
    }

    public static void openPetProfileEdit(Activity activity) {
        Intent intent = new Intent(activity, PetProfileEditActivity.class);
        activity.startActivity(intent);
    }

    public static void openLostTagScanHistory(Activity activity, CommonDataProto.PetInfo petInfo) {
        Intent intent = new Intent(activity, LostTagScanHistoryActivity.class);
        // The PetInfo whose scan history is shown travels under key_pet_info.
        intent.putExtra("key_pet_info", petInfo);
        activity.startActivity(intent);
    }

    // Other names of the screen starts above, as callers use them.

    public static void startLogin(Activity activity) {
        // Each name in this block forwards its arguments unchanged to one launcher above, so
        // changing a launcher also changes all of its aliases.
        openLogin(activity);
    }

    public static void jumpToLogin(Activity activity) {
        openLogin(activity);
    }

    public static void startUserProfileEdit(Activity activity) {
        openUserProfileEdit(activity);
    }

    public static void jumpToProfileEdit(Activity activity) {
        openUserProfileEdit(activity);
    }

    public static void startHomeTab(Context context, int idx) {
        openHomeTab(context, idx);
    }

    public static void openConversation(Context context, String uid) {
        openRongConversation(context, uid);
    }

    public static void startUserProfile(Activity activity, String userId) {
        // Goes straight to openUserProfileNew, so unlike jumpToUserDetail and openUserPage, no
        // SimpleUser data is passed.
        openUserProfileNew(activity, userId);
    }

    public static void jumpToUserDetail(Activity activity, String userId, CommonDataProto.SimpleUser user) {
        openUserProfile(activity, userId, user);
    }

    public static void openUserPage(Activity activity, String userId, CommonDataProto.SimpleUser user) {
        openUserProfile(activity, userId, user);
    }

    /**
     * A tag's invite link (/mp/i.jsp?id=) names the tag: its page is the lost-tag screen.
     */
    public static void openInvitePage(Activity activity, String tagId) {
        openPreventLostTag(activity, tagId);
    }

    public static void openWebPage(Activity activity, String url) {
        openBrowser(activity, url);
    }

    public static void openScanResult(Activity activity, String result) {
        // The raw scan result is handed to the in-app browser as its URL, whatever text it holds.
        openBrowser(activity, result);
    }

    public static void startEditForResult(Activity activity, int requestCode, String src, int type) {
        // Like openTextEditor, this uses the short editor form, so only the text and type reach
        // the editor.
        openCommonEditText(activity, requestCode, src, type);
    }

    public static void openTextEditor(Activity activity, int requestCode, String src, int type) {
        openCommonEditText(activity, requestCode, src, type);
    }

    public static void startPhotoClip(Context context, int maskType, String from, String singlePath) {
        openPhotoCrop(context, maskType, from, singlePath);
    }

    /**
     * Like startPhotoClip and openPhotoPreview, this opens the crop screen through openPhotoCrop.
     */
    public static void jumpToPhotoPreview(Context context, int maskType, String from, String singlePath) {
        openPhotoCrop(context, maskType, from, singlePath);
    }

    public static void openPhotoPreview(Context context, int maskType, String from, String singlePath) {
        openPhotoCrop(context, maskType, from, singlePath);
    }

    public static void openPhotoViewer(Context context, List<CommonDataProto.ImgInfo> imageList,
                                       int selectIndex, Rect thumbnailBounds) {
        // Like startGalleryWithRemoteImages, this runs the fetching gallery launcher, so each
        // image is fetched before the gallery opens.
        openGalleryWithImages(context, imageList, selectIndex, thumbnailBounds);
    }

    public static void startGalleryWithRemoteImages(Context context, List<CommonDataProto.ImgInfo> imageList,
                                                    int selectIndex, Rect thumbnailBounds) {
        openGalleryWithImages(context, imageList, selectIndex, thumbnailBounds);
    }
}
