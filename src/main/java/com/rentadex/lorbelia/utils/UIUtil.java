/*
 * Static UI helpers: screen metrics cached from an Activity, dp/px conversion from a Context's
 * density, app metadata lookups, gender-based styling of name labels, default drawables, a
 * downscaled blur of a bitmap into an ImageView, and merging of pet type arrays. Many public
 * methods are aliases that only delegate to one implementation, so a change in behaviour belongs
 * in the delegate. The cached screen fields are shared by the whole process and stay 0 until
 * saveScreenMetrics runs, while the dp helpers read density from the given Context on every call.
 */
package com.rentadex.lorbelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.transfile.URLDrawableHelper;

public class UIUtil {

    /**
     * Display size in pixels from the most recent saveScreenMetrics call, and 0 before the first
     * call.
     */
    private static int screenWidth, screenHeight;
    /**
     * Cached density, 0.0 until saveScreenMetrics runs; getContextDensity reads a fresh value
     * instead.
     */
    private static float density;

    /**
     * Reads the default display's metrics at call time, so calling again after rotation refreshes
     * all three cached values.
     */
    public static void saveScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    /**
     * 获得CONTEXT相关的density
     *
     * @param context context
     * @return density
     */
    public static float getContextDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Multiplies by density and adds 0.5 before the int cast, so positive results round to the
     * nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
     */
    public static int dipToPx(Context mContext, float dipValue) {
        final float scale = getContextDensity(mContext);
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Inverse of dipToPx with the same rounding: 100 px at density 3 gives 33.33 + 0.5, which
     * truncates to 33 dp.
     */
    public static int pxToDip(Context mContext, float pxValue) {
        final float scale = getContextDensity(mContext);
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reads the integer meta-data TD_CHANNEL_ID from the manifest and returns it as decimal text,
     * or "0" when the package lookup throws NameNotFoundException.
     */
    public static String getChannelId(Context context) {
        String channel = "0";
        try {
            ApplicationInfo ai =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            int value = ai.metaData.getInt("TD_CHANNEL_ID");
            channel = value + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;

    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String pkName = context.getPackageName();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static Drawable getUserAvatarDrawable(Context context, int gender) {
        return gender == 1 ? context.getResources().getDrawable(R.drawable.ic_user_default)
                : context.getResources().getDrawable(R.drawable.ic_user_default);
    }

    /**
     * Gender 1 selects the male label and colorC5. Every other value, including 0 and unknown
     * codes, selects the female label and colorC10. A null context or view makes the call do
     * nothing.
     */
    public static void setUserNameByGender(Context context, int gender, TextView userName) {
        if (context == null || userName == null) {
            return;
        }
        if (gender == 1) {
            userName.setText(R.string.user_name_man);
            userName.setTextColor(context.getResources().getColor(R.color.colorC5));
        } else {
            userName.setText(R.string.user_name_woman);
            userName.setTextColor(context.getResources().getColor(R.color.colorC10));
        }
    }

    /**
     * Only recolours userName and leaves its text as it is. userPet is optional and, when given,
     * gets the fixed msg_list_item_lorbelia text and its colour. A null context or userName skips
     * both views.
     */
    public static void setLorbeliaHint(Context context, TextView userName, TextView userPet) {
        if (context == null || userName == null) {
            return;
        }

        userName.setTextColor(context.getResources().getColor(R.color.colorC4));
        if (userPet != null) {
            userPet.setText(R.string.msg_list_item_lorbelia);
            userPet.setTextColor(context.getResources().getColor(R.color.colorzhuazhua));
        }

    }

    /**
     * The drawable comes from the static field on URLDrawableHelper at call time, not from the
     * context's resources.
     */
    public static Drawable getPlaceholderDrawable(Context context) {
        return URLDrawableHelper.defaultDrawable;
    }

    public static Drawable getPetDefaultDrawable(Context content) {
        return content.getResources().getDrawable(R.drawable.ic_pet_default);
    }

    /**
     * A null signature and an empty one both fall back to the user_default_signature string.
     */
    public static String getSignatureOrDefault(Context content, String signature) {
        return TextUtils.isEmpty(signature) ? content
                .getString(R.string.user_default_signature) : signature;
    }

    /**
     * This method and the aliases below only forward to another helper in this class, so they
     * follow that helper's rules.
     */
    public static int dpToPx(Context context, float dipValue) {
        return dipToPx(context, dipValue);
    }

    public static int dip2px(Context context, float dipValue) {
        return dipToPx(context, dipValue);
    }

    public static Drawable getDefaultUserDrawable(Context context, int gender) {
        return getUserAvatarDrawable(context, gender);
    }

    public static Drawable getDefaultPetDrawable(Context context) {
        return getPetDefaultDrawable(context);
    }

    public static void setSexView(Context context, int gender, TextView userName) {
        setUserNameByGender(context, gender, userName);
    }

    public static void setGenderLabel(Context context, int gender, TextView userName) {
        setUserNameByGender(context, gender, userName);
    }

    public static void highlightUserName(Context context, TextView userName, TextView userPet) {
        setLorbeliaHint(context, userName, userPet);
    }

    public static void setFollowingStyle(Context context, TextView userName, TextView userPet) {
        setLorbeliaHint(context, userName, userPet);
    }

    public static void applyTeamStyle(Context context, TextView userName, TextView userPet) {
        setLorbeliaHint(context, userName, userPet);
    }

    /**
     * Needs a measured view at least 8 px in each dimension, because the overlay size is the
     * measured size divided by 8 and truncated, and Bitmap.createBitmap rejects 0. A 1080x600 view
     * gives a 135x75 overlay. The blurred result is both set on the view and returned.
     */
    public static Bitmap blurToView(Bitmap bitmap, ImageView imageView) {
        float scaleFactor = 8;
        float radius = 10;
        // Draw the view's area at 1/8 scale, then blur the small copy.
        Bitmap overlay = Bitmap.createBitmap((int) (imageView.getMeasuredWidth() / scaleFactor),
                (int) (imageView.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Translating by the view's left and top over 8 before scaling moves the source point
        // (left, top) to the overlay origin. The part of the bitmap under the view then fills the
        // overlay, provided bitmap coordinates match the view's parent.
        canvas.translate(-imageView.getLeft() / scaleFactor, -imageView.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 1/8 downscale instead of picking single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap output = FastBlur.blurBitmap(overlay, (int) radius, true);
        imageView.setImageBitmap(output);
        return output;
    }

    /**
     * Joins the dog, cat, rabbit, mouse and other name arrays in that order, with their id arrays
     * at the same offsets, so petTypes[i] and petTypeIds[i] describe one type. Each id array must
     * be as long as its name array, because the id array is sized from the name total. The
     * listener is called synchronously on the caller's thread.
     */
    public static void loadPetTypes(Context context, OnLoadPetTypeListener l) {
        String[] pet_dog = context.getResources().getStringArray(R.array.pet_dog);
        int[] pet_dog_id = context.getResources().getIntArray(R.array.pet_dog_id);

        String[] pet_cat = context.getResources().getStringArray(R.array.pet_cat);
        int[] pet_cat_id = context.getResources().getIntArray(R.array.pet_cat_id);

        String[] pet_rabbit = context.getResources().getStringArray(R.array.pet_rabbit);
        int[] pet_rabbit_id = context.getResources().getIntArray(R.array.pet_rabbit_id);

        String[] pet_mouse = context.getResources().getStringArray(R.array.pet_mouse);
        int[] pet_mouse_id = context.getResources().getIntArray(R.array.pet_mouse_id);

        String[] pet_other = context.getResources().getStringArray(R.array.pet_other);
        int[] pet_other_id = context.getResources().getIntArray(R.array.pet_other_id);

        String[] pet_name = new String[pet_dog.length + pet_cat.length + pet_rabbit.length
                + pet_mouse.length + pet_other.length];
        int[] pet_id = new int[pet_name.length];

        System.arraycopy(pet_dog, 0, pet_name, 0, pet_dog.length);
        System.arraycopy(pet_dog_id, 0, pet_id, 0, pet_dog_id.length);

        // Each block starts after all earlier blocks: with 3 dogs and 2 cats, the cats fill
        // indexes 3 and 4 and the rabbits start at 5.
        System.arraycopy(pet_cat, 0, pet_name, 0 + pet_dog.length, pet_cat.length);
        System.arraycopy(pet_cat_id, 0, pet_id, 0 + pet_dog.length, pet_cat_id.length);

        System.arraycopy(pet_rabbit, 0, pet_name, 0 + pet_dog.length + pet_cat.length,
                pet_rabbit.length);
        System
                .arraycopy(pet_rabbit_id, 0, pet_id, 0 + pet_dog.length + pet_cat.length,
                        pet_rabbit_id.length);

        System.arraycopy(pet_mouse, 0, pet_name, 0 + pet_dog.length + pet_cat.length
                + pet_rabbit.length, pet_mouse.length);
        System.arraycopy(pet_mouse_id, 0, pet_id, 0 + pet_dog.length + pet_cat.length
                + pet_rabbit.length, pet_mouse_id.length);

        System.arraycopy(pet_other, 0, pet_name, 0 + pet_dog.length + pet_cat.length
                + pet_rabbit.length + pet_mouse.length, pet_other.length);
        System.arraycopy(pet_other_id, 0, pet_id, 0 + pet_dog.length + pet_cat.length
                + pet_rabbit.length + pet_mouse.length, pet_other_id.length);

        l.onPetTypesLoaded(pet_name, pet_id);
    }

    /**
     * Receives the two parallel arrays built by loadPetTypes.
     */
    public static interface OnLoadPetTypeListener {
        public void onPetTypesLoaded(String[] petTypes, int[] petTypeIds);
    }
}
