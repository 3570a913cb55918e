/*
 * Gives UIUtil's helpers the many names their callers use. Almost every method here passes its
 * arguments to one inherited helper, so several public names share one behaviour. The breed
 * loaders wrap a ResultCallback in an OnLoadPetTypeListener. The drawable getters fall into three
 * groups: placeholder, pet default and gender avatar. The text setters fall into two groups:
 * gender label and name hint. Only the screen-width and thumbnail-size methods read resources
 * directly instead of delegating.
 */
package com.rentadex.lorbelia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * The newer generation's name of UIUtil, with the names its callers use.
 */
public class DisplayUtils extends UIUtil {

    /**
     * Receives the pet breed names and their ids, index for index.
     */
    public interface ResultCallback {
        /**
         * Called with the very arrays that onPetTypesLoaded receives, with no copying or
         * filtering.
         */
        void onResult(String[] names, int[] ids);
    }

    /**
     * Adapts callback to the listener that loadPetTypes expects. callback is not checked for null
     * here, so a null callback fails only when the listener is invoked.
     */
    public static void loadBreedArrays(Context context, final ResultCallback callback) {
        loadPetTypes(context, new OnLoadPetTypeListener() {
            @Override
            public void onPetTypesLoaded(String[] petTypes, int[] petTypeIds) {
                callback.onResult(petTypes, petTypeIds);
            }
        });
    }

    /**
     * The same as loadBreedArrays, as is loadData below.
     */
    public static void loadAsync(Context context, ResultCallback callback) {
        loadBreedArrays(context, callback);
    }

    public static void loadData(Context context, ResultCallback callback) {
        loadBreedArrays(context, callback);
    }

    public static void initScreen(Activity activity) {
        saveScreenMetrics(activity);
    }

    /**
     * Reads widthPixels from the current display metrics on every call, and nothing is cached.
     * screenWidth below does the same from any Context rather than an Activity.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Size of a pet photo thumbnail, as the pet card shows it. */
    public static int getThumbSize(Context context) {
        // getDimensionPixelSize turns the common_card_image_height dimension into whole pixels for
        // the device's density.
        return context.getResources().getDimensionPixelSize(R.dimen.common_card_image_height);
    }

    /** The image shown when a feed image fails to load. */
    public static Drawable getDisplayWidth(Context context) {
        // Returns getPlaceholderDrawable's result, as do getPaddingForImage, getFailedDrawable and
        // getPlaceholderBackground.
        return getPlaceholderDrawable(context);
    }

    /** The image shown when a feed image fails to load. */
    public static Drawable getPaddingForImage(Context context) {
        return getPlaceholderDrawable(context);
    }

    public static Drawable getFailedDrawable(Context context) {
        return getPlaceholderDrawable(context);
    }

    public static Drawable getPlaceholderBackground(Context context) {
        return getPlaceholderDrawable(context);
    }

    /**
     * This method and the next two all return getPetDefaultDrawable's result.
     */
    public static Drawable getPetPlaceholder(Context context) {
        return getPetDefaultDrawable(context);
    }

    public static Drawable getPlaceholderPet(Context context) {
        return getPetDefaultDrawable(context);
    }

    public static Drawable getDefaultDrawable(Context context) {
        return getPetDefaultDrawable(context);
    }

    /**
     * Unlike the one-argument getDefaultDrawable, this overload returns the avatar for the given
     * gender, not the pet default.
     */
    public static Drawable getDefaultDrawable(Context context, int gender) {
        return getUserAvatarDrawable(context, gender);
    }

    public static Drawable getDefaultAvatar(Context context, int gender) {
        return getUserAvatarDrawable(context, gender);
    }

    public static Drawable getSexPlaceholder(Context context, int gender) {
        return getUserAvatarDrawable(context, gender);
    }

    /**
     * setSexText, setSexLabel and applyGender all call setUserNameByGender with the same
     * arguments, so they behave alike.
     */
    public static void setSexText(Context context, int gender, TextView view) {
        setUserNameByGender(context, gender, view);
    }

    public static void setSexLabel(Context context, int gender, TextView view) {
        setUserNameByGender(context, gender, view);
    }

    public static void applyGender(Context context, int gender, TextView view) {
        setUserNameByGender(context, gender, view);
    }

    /** The label's background view keeps its look; only the label changes. */
    public static void setSexView(Context context, int gender, TextView view, View background) {
        setUserNameByGender(context, gender, view);
    }

    /** The label's background view keeps its look; only the label changes. */
    public static void applySexStyle(Context context, int gender, TextView view, View background) {
        setUserNameByGender(context, gender, view);
    }

    /**
     * Each name-style method from here to applySpecialUserStyle calls setLorbeliaHint with the
     * same context, name and label, so choosing among them changes nothing.
     */
    public static void applyNameStyle(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void applySpecialNameStyle(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void applyHighlight(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void highlightName(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void applyCurrentUserStyle(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void decorateTextView(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    public static void decorateTitle(Context context, TextView name, TextView label) {
        setLorbeliaHint(context, name, label);
    }

    /** The label's background view keeps its look. */
    public static void applySpecialUserStyle(Context context, TextView name, TextView label, View background) {
        setLorbeliaHint(context, name, label);
    }

    /**
     * Returns getChannelId's value unchanged.
     */
    public static String getChannel(Context context) {
        return getChannelId(context);
    }

    /**
     * Returns whatever getSignatureOrDefault makes of the signature, including the case where it
     * is null.
     */
    public static String formatSignature(Context context, String signature) {
        return getSignatureOrDefault(context, signature);
    }
}
