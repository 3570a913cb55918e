/*
 * Abstract base for social login and sharing providers. It holds the Context plus the account
 * fields (open id, token, avatar URL, name, sex) that a subclass fills while running auth and
 * getUserinfo, and ShareFactory chooses the subclass from a provider string. Results go out
 * through listener, which may be null; SinaWeiboShare checks it before each call.
 */
package com.rentadex.lorbelia.share;

import android.content.Context;

public abstract class Share {
    protected Context context;
    protected String openId;
    protected String token;
    protected String imgUrl;
    protected String name;
    protected String sex;
    /**
     * Public and also written by setListener; both paths set the same field.
     */
    public IShareListener listener;

    public void setListener(IShareListener listener) {
        this.listener = listener;
    }

    public Share(Context context) {
        this.context = context;
    }

    public String getToken() {
        return token;
    }

    public String getOpenID() {
        return openId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenID(String openID) {
        this.openId = openID;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public abstract void auth();

    public abstract void getUserinfo();

    public abstract void share(ShareModel model);
}
