/*
 * Entry point for links opened from outside: it routes the intent's URI to a screen and then
 * closes itself. Network URLs open in a browser, and URIs with the lorbelia scheme are matched by
 * host to a JumpUtil call, some with a query parameter. Hosts that match nothing, and hosts whose
 * needed parameter is empty, do nothing. The activity shows no screen of its own, because finish
 * runs after every dispatch.
 */
package com.rentadex.lorbelia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto;

public class LinkProxyActivity extends BaseActivity
{

    /**
     * Set from the intent data in onCreate; handleLink runs only when it is non-null.
     */
    private Uri uri;

    public LinkProxyActivity()
    {
        uri = null;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        uri = getIntent().getData();
        if (uri != null)
            handleLink();
        // Called whether or not a link was handled, so this activity never stays on the back
        // stack.
        finish();
    }

    private void handleLink()
    {
        String url = uri.toString();
        String scheme = uri.getScheme();
        // Any http or https URI goes to the browser before the scheme is looked at.
        if (URLUtil.isNetworkUrl(url))
        {
            JumpUtil.openBrowser(this, url);
            return;
        }
        // Any scheme other than lorbelia is ignored.
        if ("lorbelia".equals(scheme))
        {
            String host = uri.getHost();
            if ("nearby".equals(host))
            {
                JumpUtil.openHomeTab(this, HomeTabActivity.TAB_IDX_SERVICE);
                return;
            }
            if ("dogwalk".equals(host))
            {
                JumpUtil.openWalkingDog(this);
                return;
            }
            if ("discover".equals(host))
            {
                JumpUtil.openHomeTab(this, HomeTabActivity.TAB_IDX_STORY);
                return;
            }
            if ("storydetail".equals(host))
            {
                String storyId = uri.getQueryParameter("storyid");
                // With an empty storyid nothing matches further down, so the link does nothing.
                if (!TextUtils.isEmpty(storyId))
                {
                    JumpUtil.openStoryProfile(this, storyId);
                    return;
                }
            } else
            {
                if ("share".equals(host))
                {
                    // "share" links are accepted and deliberately do nothing.
                    return;
                }
                if ("storypost".equals(host))
                {
                    String topic = uri.getQueryParameter("subjectid");
                    JumpUtil.openStoryPublish(this, topic);
                    return;
                }
                if ("msglist".equals(host))
                {
                    JumpUtil.openHomeTab(this, HomeTabActivity.TAB_IDX_MESSAGE);
                    return;
                }
                if ("msglike".equals(host))
                {
                    JumpUtil.openLikeList(this);
                    return;
                }
                if ("msgcomment".equals(host))
                {
                    JumpUtil.openCommentList(this);
                    return;
                }
                if ("msgsys".equals(host))
                {
                    JumpUtil.openNotifications(this);
                    return;
                }
                if ("msgsession".equals(host))
                {
                    String userId = uri.getQueryParameter("userid");
                    // An empty userid leaves the method without opening anything.
                    if (!TextUtils.isEmpty(userId))
                    {
                        JumpUtil.openRongConversation(this, userId);
                        return;
                    }
                } else
                {
                    if ("userprofile".equals(host))
                    {
                        String userId = uri.getQueryParameter("userid");
                        if (!TextUtils.isEmpty(userId))
                        {
                            JumpUtil.openUserProfileNew(this, userId);
                            return;
                        }
                    } else
                    {
                        if ("petprofile".equals(host))
                        {
                            // Opens the same message tab as the "msglist" host.
                            JumpUtil.openHomeTab(this, HomeTabActivity.TAB_IDX_MESSAGE);
                            return;
                        }
                        // Both hosts are accepted without any navigation.
                        if ("login".equals(host) || "recommend".equals(host))
                            return;
                        if ("privatepolicy".equals(host))
                        {
                            // Opens the address from AppConfig rather than anything in the link.
                            JumpUtil.openBrowser(this, AppConfig.getProtocolUrl());
                            return;
                        }
                        if ("appupdate".equals(host))
                        {
                            JumpUtil.openSettings(this);
                            return;
                        }
                        if ("topiclist".equals(host))
                        {
                            String topicId = uri.getQueryParameter("topicid");
                            String subjectName = getIntent().getStringExtra("subjectName");
                            // The '#' characters are stripped, so an extra of "#walks#" becomes
                            // "walks", and a missing extra becomes "".
                            subjectName = !TextUtils.isEmpty(subjectName) ? subjectName.replaceAll("#", "") : "";
                            // A missing topicid becomes 0. A non-numeric topicid does
                            // nothing.
                            topicId = TextUtils.isEmpty(topicId) ? "0" : topicId;
                            int subjectId;
                            try
                            {
                                // Values outside the int range, such as "9999999999", also throw
                                // NumberFormatException and end the method here.
                                subjectId = Integer.valueOf(topicId).intValue();
                            } catch (NumberFormatException e)
                            {
                                return;
                            }
                            // Only the id and name are set, and every other field keeps its
                            // default value.
                            CommonDataProto.SubjectInfo.Builder subjectInfoBuilder = CommonDataProto.SubjectInfo.getDefaultInstance().toBuilder();
                            subjectInfoBuilder.setSubjectId(subjectId);
                            subjectInfoBuilder.setName(subjectName);
                            JumpUtil.openStoryList(this, subjectInfoBuilder.build());
                            return;
                        }
                        if ("subjectlist".equals(host))
                        {
                            JumpUtil.openFaq(this);
                            return;
                        }
                    }
                }
            }
        }
    }
}
