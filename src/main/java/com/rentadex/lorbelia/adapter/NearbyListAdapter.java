/*
 * Adapts a paged list of nearby users for a list view, with one extra header row at position 0
 * that shows people who are walking dogs. The full list reaches allUsers through a UserListUpdater
 * posted to the app handler, which also resets shownUsers to the first 20 users. loadMoreData then
 * widens shownUsers by 20 at a time. getCount, getItem and getView read only shownUsers and
 * walkDogUsers. The two kinds of row use separate layouts and holders, and each holder is stored
 * in its view under its layout id as the tag key.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.widget.BaseListAdapter;
import com.rentadex.lorbelia.widget.OverlapOneImageView;
import com.lorbelia.protocol.CommonDataProto.PetInfo;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;
import com.lorbelia.protocol.CommonDataProto.UserBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class NearbyListAdapter extends BaseListAdapter {

    private View.OnClickListener clickListener = new NearbyClickListener(this);
    
    /**
     * The window of allUsers that is currently displayed, kept as a leading slice of it. It is
     * package-visible so UserListUpdater can rewrite it.
     */
    List<SimpleUser> shownUsers = new ArrayList<SimpleUser>();
    /**
     * Users for the header row. Only the leading entries that fit the layout's image slots are
     * drawn.
     */
    private List<SimpleUser> walkDogUsers = new ArrayList<SimpleUser>();
    /**
     * The complete list from the last non-empty setAllUsers call.
     */
    List<SimpleUser> allUsers = new ArrayList<SimpleUser>();
    
    /**
     * The inflater, resources, sizes, colors and default drawables are fetched once per adapter
     * from BaseApplication's context, so that context must be available when the adapter is
     * constructed.
     */
    private LayoutInflater inflater = (LayoutInflater) BaseApplication.getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE); 
    private Resources resources = BaseApplication.getContext().getResources();
    
    private int userPhotoSize = resources.getDimensionPixelSize(R.dimen.nearby_list_item_user_photo_size);
    private int petPhotoWidth = resources.getDimensionPixelSize(R.dimen.nearby_list_item_pet_photo_width);
    private int petPhotoHeight = resources.getDimensionPixelSize(R.dimen.nearby_list_item_pet_photo_height);
    private int maleColor = resources.getColor(R.color.colorC5);
    private int femaleColor = resources.getColor(R.color.colorC10);
    /**
     * These two drawables are shared by every row as loading placeholders and as fallbacks for
     * empty URLs.
     */
    private Drawable defaultUserDrawable = resources.getDrawable(R.drawable.ic_user_default);
    private Drawable defaultPetDrawable = resources.getDrawable(R.drawable.ic_pet_default);

    public void setAllUsers(List<SimpleUser> pets) {
        // The replacement is posted to the app handler instead of done here, so the adapter's
        // lists change only when that handler runs the update. A null or empty list is ignored
        // there.
        AppHandler.getHandler().post(new UserListUpdater(this,pets));
    }
    
    /**
     * 更新遛狗正中的人
     * @param users
     */
    public void setWalkDogUsers(List<SimpleUser> users) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next call. A null argument makes addAll throw.
        walkDogUsers.clear();
        walkDogUsers.addAll(users);

        notifyDataSetChanged();
    }

    /**
     * @return 是否还有更多数据
     */
    public boolean loadMoreData() {
        
        // Grows the window by one page of 20. With 45 users and 20 shown, the call adds indices 20
        // to 40 and returns true. The next call adds 40 to 45 and still returns true. Only the
        // call after that, with nothing left to add, returns false. The subList end is clamped so
        // it never passes allUsers.size().
        final int oldShown = shownUsers.size();
        final int newShown = shownUsers.size() + 20;
        
        boolean ret = true;
        if (oldShown >= allUsers.size()) {
            ret = false;
        } else {
            if (allUsers.size() > newShown) {
                shownUsers.addAll(allUsers.subList(oldShown, newShown));
            } else {
                shownUsers.addAll(allUsers.subList(oldShown, allUsers.size()));
            }
            
            LogUtils.debug("NearbyListAdapter", "loadMoreData, old: " + oldShown + " | new: " + shownUsers.size());
            // The list is notified only when rows were actually added.
            notifyDataSetChanged();
        }
        
        return ret;
    }

    @Override
    public int getCount() {
        // One extra row for the walk-dog header, so the count is 1 even when no users are shown.
        return shownUsers.size() + 1;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 2, the walk-dog header; every other position is type 1, a user row.
        // getView and isWalkDogItem branch on these same two numbers.
        return  (0 == position) ? 2 : 1;
    }
    
    @Override
    public int getViewTypeCount() {
        // The list view's recycler needs every type value to be below this count. Types 1 and 2
        // fit within 4.
        return 4;
    }

    /**
     * @return true if the item is for walking dog
     */
    public boolean isWalkDogItem(int position) {
        return (2 == getItemViewType(position));
    }
    
    @Override
    public Object getItem(int position) {
        // The header row has no backing user, so it returns null. User rows are offset by one, so
        // position 1 maps to shownUsers index 0.
        if (isWalkDogItem(position)) {
            return null;
        }
        return shownUsers.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        NearbyItemHolder holder = null;
        
        final int itemType = getItemViewType(position);
        WalkDogHolder walkDogHolder = null;
        // The list view hands back only a convertView of the same view type, so a recycled view
        // already carries the holder that matches itemType under that layout's tag key.
        if (null == convertView) {
            if (1 == itemType) {
                convertView = inflater.inflate(R.layout.nearby_list_item, null);
                
                holder = new NearbyItemHolder();
                bindItemViews(holder, convertView);
                
                // Keying the tag by layout id keeps the two holder kinds under distinct keys.
                // setTag with a key requires a resource id, which a layout id is.
                convertView.setTag(R.layout.nearby_list_item, holder);
            } else if (2 == itemType) {
                convertView = inflater.inflate(R.layout.nearby_list_item_walk_dog, null);
                
                walkDogHolder = new WalkDogHolder();
                bindWalkDogViews(walkDogHolder, convertView);
                
                convertView.setTag(R.layout.nearby_list_item_walk_dog, walkDogHolder);
            }
        } else {
            if (1 == itemType) {
                holder = (NearbyItemHolder)convertView.getTag(R.layout.nearby_list_item);
            } else if (2 == itemType) {
                walkDogHolder = (WalkDogHolder)convertView.getTag(R.layout.nearby_list_item_walk_dog);
            }
        }
        
        if (1 == itemType) {
            fillUserItem(holder, (SimpleUser)getItem(position));
            
            // Both kinds of row switch off their own focus and click state on every bind, so
            // recycled rows end up in the same state.
            convertView.setFocusable(false);
            convertView.setClickable(false);
        } else if (2 == itemType) {
            fillWalkDogList(walkDogHolder);
            
            convertView.setFocusable(false);
            convertView.setClickable(false);
        }

        return convertView;
    }
    
    /**
     * Looks up each child view once per inflated row and stores it in the holder, so later binds
     * skip findViewById.
     */
    private void bindItemViews(NearbyItemHolder holder, View view) {
        holder.userPhoto = (ImageView) view.findViewById(R.id.nearby_user_photo);
        holder.petPhotoFirst = (ImageView) view.findViewById(R.id.nearby_pet_photo_first);
        holder.petPhotoSecond = (ImageView) view.findViewById(R.id.nearby_pet_photo_second);
        holder.morePetIcon = (ImageView) view.findViewById(R.id.nearby_list_item_pet_more);
        holder.userName = (TextView) view.findViewById(R.id.nearby_user_name);
        holder.genderLabel = (TextView) view.findViewById(R.id.nearby_user_gender_label);
        holder.timeDistance = (TextView) view.findViewById(R.id.nearby_time_distance);
        holder.summary = (TextView) view.findViewById(R.id.nearby_summary);
    }
    
    private void bindWalkDogViews(WalkDogHolder holder, View view) {
        
        holder.listLayout = (ViewGroup)view.findViewById(R.id.nearby_walk_dog_list_layout);
        holder.emptyView = view.findViewById(R.id.nearby_walk_dog_empty);
        
        // The slot array is sized by the layout's child count, so the number of walk-dog avatars
        // that can be drawn equals the number of children the layout defines. Every child must be
        // an OverlapOneImageView, or the cast fails.
        holder.overlapImages = new OverlapOneImageView[holder.listLayout.getChildCount()];
        for (int i = 0; i < holder.overlapImages.length; i++) {
            holder.overlapImages[i] = (OverlapOneImageView)holder.listLayout.getChildAt(i); 
        }
        
    }
    
    private void fillUserItem(NearbyItemHolder holder, SimpleUser user) {
        
        String lastTime = TimeFormatterUtils.formatLastTime(user.getLastTime());
        String distance = CommonUtils.formatDistance(user.getDistance());
        // Distance and last-seen time are formatted first and then inserted into one string
        // pattern, with distance as the first argument and time as the second.
        String timeDistance = resources.getString(R.string.nearby_time_distance_pattern,
                distance, lastTime);
        holder.timeDistance.setText(timeDistance);
        
        fillPetImages(holder, user);

        final UserBaseInfo userBase = user.getUserBaseInfo();
        if (userBase != null) {
            
            holder.userName.setText(userBase.getNickName());
            // A sex value of 1 selects the male label and color; any other value, including 0,
            // gets the female label and color.
            if (userBase.getSex() == 1) {
                holder.genderLabel.setText(R.string.gender_label_icon_mail);
                holder.genderLabel.setTextColor(maleColor);
            } else {
                holder.genderLabel.setText(R.string.gender_label_icon_femail);
                holder.genderLabel.setTextColor(femaleColor);
            }
            
            // The current user is matched by the user id converted to a string. That user's name
            // gets the special style and everyone else gets the standard color, set again on each
            // bind because rows are recycled.
            if (AccountManager.getInstance().isCurrentUser(String.valueOf(userBase.getUserId()))) {
                DisplayUtils.applyCurrentUserStyle(BaseApplication.getContext(), holder.userName, holder.genderLabel);
            } else {
                holder.userName.setTextColor(resources.getColor(R.color.colorC3));
            }
            
            // A null or empty signature hides the summary with GONE, so the row shrinks. Otherwise
            // the summary is made visible again, because a recycled row may have hidden it.
            if (TextUtils.isEmpty(user.getSignature())) {
                holder.summary.setVisibility(View.GONE);
            } else { 
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(user.getSignature());
            }

            String avatarUrl = userBase.getHeadImg().getThumbImgurl();
            
            // A non-empty avatar URL is passed through getUserThumbUrl before loading. With no
            // URL, the default drawable is set directly, which also replaces any image left on a
            // recycled row.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader loader = ImageLoader.loadWithPlaceholder(ImageUrlUtils
                        .getUserThumbUrl(avatarUrl), userPhotoSize, userPhotoSize, defaultUserDrawable,
                        defaultUserDrawable);
                holder.userPhoto.setImageDrawable(loader);
            } else {
                holder.userPhoto.setImageDrawable(defaultUserDrawable);
            }
        }
        
    }
    
    private void fillPetImages(NearbyItemHolder holder, SimpleUser user) {
        if (null == user || null == holder) {
            return ;
        }
        
        user.getUserBaseInfo().getUserId();
        
        // Shows up to two pet thumbnails plus a more icon. Zero pets hides all three; one pet
        // shows the first slot; two pets show both slots; three or more also show the more icon.
        // Hidden slots use INVISIBLE, so they keep their space in the row.
        List<PetInfo> pets = user.getPetList();
        
        if (pets == null || pets.size() == 0) {
            holder.petPhotoFirst.setVisibility(View.INVISIBLE);
            holder.petPhotoSecond.setVisibility(View.INVISIBLE);
            holder.morePetIcon.setVisibility(View.INVISIBLE);
        } else {
            if (1 == pets.size()) {
                final PetInfo pet = pets.get(0);
                
                holder.petPhotoFirst.setVisibility(View.VISIBLE);
                
                // The one-pet case loads its image here; the cases with two or more pets load
                // theirs in the block further down.
                String imageUrl = pet.getHeadImg().getThumbImgurl();
                ImageLoader loader = ImageLoader.loadWithPlaceholder(ImageUrlUtils
                        .getPetThumbUrl(imageUrl), petPhotoWidth, petPhotoHeight, defaultPetDrawable,
                        defaultPetDrawable);
                holder.petPhotoFirst.setImageDrawable(loader);
                
                // An empty pet image URL is only logged with the owner's name and id; the load
                // call above is still made.
                if (TextUtils.isEmpty(imageUrl)) {
                    LogUtils.error("NearbyListAdapter", "pet's image is null. userName: "
                            + user.getUserBaseInfo().getNickName()
                            + " | userId: "
                            + user.getUserBaseInfo().getUserId());
                }
                
                // The PetInfo is kept as the view's tag, and the thumbnail itself is made
                // non-clickable.
                holder.petPhotoFirst.setTag(pet);
                holder.petPhotoFirst.setFocusable(false);
                holder.petPhotoFirst.setClickable(false);
                
                holder.petPhotoSecond.setVisibility(View.INVISIBLE);
                holder.morePetIcon.setVisibility(View.INVISIBLE);
            } else if (2 == pets.size()) {
                holder.petPhotoFirst.setVisibility(View.VISIBLE);
                holder.petPhotoSecond.setVisibility(View.VISIBLE);
                
                holder.morePetIcon.setVisibility(View.INVISIBLE);
            } else if (pets.size() >= 3) {
                holder.petPhotoFirst.setVisibility(View.VISIBLE);
                holder.petPhotoSecond.setVisibility(View.VISIBLE);
                holder.morePetIcon.setVisibility(View.VISIBLE);
            }
        }
        
        // For two or more pets, the first two entries in list order fill the two slots. Any
        // further pets are shown only through the more icon.
        if (pets.size() >= 2) {
            /* Set first pet */
            PetInfo firstPet = pets.get(0);
            
            if (TextUtils.isEmpty(firstPet.getHeadImg().getThumbImgurl())) {
                LogUtils.error("NearbyListAdapter", "pet's image is null. userName: "
                        + user.getUserBaseInfo().getNickName()
                        + " | userId: "
                        + user.getUserBaseInfo().getUserId());
            }
            
            String imageUrl = firstPet.getHeadImg().getThumbImgurl();
            
            ImageLoader loader = ImageLoader.loadWithPlaceholder(ImageUrlUtils
                    .getPetThumbUrl(firstPet.getHeadImg().getThumbImgurl()), petPhotoWidth, petPhotoHeight, defaultPetDrawable,
                    defaultPetDrawable);
            holder.petPhotoFirst.setImageDrawable(loader);
            
            holder.petPhotoFirst.setTag(firstPet);
            holder.petPhotoFirst.setFocusable(false);
            holder.petPhotoFirst.setClickable(false);
            
            /* Set second pet */
            PetInfo secondPet = pets.get(1);
            
            if (TextUtils.isEmpty(secondPet.getHeadImg().getThumbImgurl())) {
                LogUtils.error("NearbyListAdapter", "pet's image is null. userName: "
                        + user.getUserBaseInfo().getNickName()
                        + " | userId: "
                        + user.getUserBaseInfo().getUserId());
            }
            
            imageUrl = secondPet.getHeadImg().getThumbImgurl();
            loader = ImageLoader.loadWithPlaceholder(ImageUrlUtils
                    .getPetThumbUrl(secondPet.getHeadImg().getThumbImgurl()), petPhotoWidth, petPhotoHeight, defaultPetDrawable,
                    defaultPetDrawable);
            
            holder.petPhotoSecond.setImageDrawable(loader);
            
            holder.petPhotoSecond.setTag(secondPet);
            holder.petPhotoSecond.setFocusable(false);
            holder.petPhotoSecond.setClickable(false);
        }
    }
    
    private void fillWalkDogList(WalkDogHolder holder) {
        
        int size = walkDogUsers.size();
        
        // The empty view is shown exactly when there are no walk-dog users.
        if (size == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        
        // Slot i shows walkDogUsers entry i when i is below size. Users beyond the slot count are
        // not drawn, and unused slots become INVISIBLE. For example, 5 slots and 3 users show
        // slots 0 to 2 and hide slots 3 and 4.
        for (int i = 0; i < holder.overlapImages.length; i++) {
            if (i < size) {
                holder.overlapImages[i].setVisibility(View.VISIBLE);
                SimpleUser user = walkDogUsers.get(i);
                UserBaseInfo userBaseInfo = user.getUserBaseInfo();
                // Each slot layers two images: the user's avatar as the circle and the first pet's
                // image as the hexagon. Each one falls back to its default drawable when its URL
                // is empty.
                if (userBaseInfo != null) {
    

                    if (TextUtils.isEmpty(userBaseInfo.getHeadImg().getThumbImgurl())) {
                        holder.overlapImages[i].setCircle(defaultUserDrawable);
                    } else {
                        ImageLoader loader = ImageLoader.loadWithPlaceholder(userBaseInfo.getHeadImg().getThumbImgurl(),
                                userPhotoSize, userPhotoSize, defaultUserDrawable,
                                defaultUserDrawable);
                        
                        holder.overlapImages[i].setCircle(loader);
                    } 
                    
                    holder.overlapImages[i].setClickable(false);
                    holder.overlapImages[i].setOnClickListener(null);
                } 
                
                List<PetInfo> pets = user.getPetList();
                if (pets != null && pets.size() > 0) {
                    PetInfo firstPet = pets.get(0);

                    if (TextUtils.isEmpty(firstPet.getHeadImg().getThumbImgurl())) {
                        holder.overlapImages[i].setHexagonal(defaultPetDrawable);
                    } else {
                        ImageLoader loader = ImageLoader.loadWithPlaceholder(firstPet.getHeadImg().getThumbImgurl(),
                                petPhotoWidth, petPhotoHeight, defaultPetDrawable,
                                defaultPetDrawable);
                        holder.overlapImages[i].setHexagonal(loader);
                    }
                    
                    holder.overlapImages[i].setClickable(false);
                    holder.overlapImages[i].setOnClickListener(null);
                }
            } else {
                holder.overlapImages[i].setVisibility(View.INVISIBLE);
            }
            
            holder.overlapImages[i].setClickable(false);
            holder.overlapImages[i].setFocusable(false);
            // refresh runs last for each slot, after its visibility, images and click state have
            // been set.
            holder.overlapImages[i].refresh();
            
        }
    }
    
    /**
     * Cached child views of a user row, filled once by bindItemViews.
     */
    private static class NearbyItemHolder {
        
        public ImageView userPhoto;
        public ImageView petPhotoFirst;
        public ImageView petPhotoSecond;
        public ImageView morePetIcon;
        
        public TextView userName;
        public TextView genderLabel;
        public TextView timeDistance;
        public TextView summary;
    }
    
    /**
     * Cached views of the header row. overlapImages holds the layout's children in child order.
     */
    private static class WalkDogHolder {
        ViewGroup listLayout;
        View emptyView;
        OverlapOneImageView[] overlapImages;
    }
    
}
