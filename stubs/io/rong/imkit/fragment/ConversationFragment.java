// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (no registry serves the
// SDK): a small conversation screen over the in-process RongIMClient replacement. It reads the
// conversation from the activity's rong://<package>/conversation/<type>?targetId=<id> link, lists
// its messages (oldest first, the user's own on the right), sends what is typed as a text message
// and, from its picture button, the newest picture of the device's media store as an image message
// (a picture message shows its picture, loaded with Picasso from the chat server), and marks the
// conversation read while it is shown. A tap on a sender or a message goes to the RongIM
// conversation behaviour listener.
package io.rong.imkit.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bare screen next to the kit's: no voice, emoji or plugin board, and the picture button sends
 * the device's newest picture at once, where the kit lets the user pick one from an album.
 */
public class ConversationFragment extends Fragment {
    private RongIMClient.ConversationType conversationType = RongIMClient.ConversationType.PRIVATE;
    private String targetId;
    private final List<RongIMClient.Message> messages = new ArrayList<RongIMClient.Message>();
    private MessageAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            List<String> segments = uri.getPathSegments();
            if (segments.size() > 1) {
                conversationType = RongIMClient.ConversationType.valueOf(segments.get(1).toUpperCase());
            }
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        // The kit's input box id, among the app's resources as the kit's resources would be.
        input.setId(getResources().getIdentifier("rc_edit_text", "id", getActivity().getPackageName()));
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(targetId)) {
                    return;
                }
                RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text));
                input.setText("");
                reload();
            }
        });
        inputBar.addView(send);
        Button picture = new Button(getActivity());
        picture.setText("图片");
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor == null) {
                    return;
                }
                if (cursor.moveToFirst() && !TextUtils.isEmpty(targetId)) {
                    Uri image = Uri.fromFile(new File(cursor.getString(0)));
                    RongIMClient.getInstance().sendMessage(conversationType, targetId, ImageMessage.obtain(image, image));
                    reload();
                }
                cursor.close();
            }
        });
        inputBar.addView(picture);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        client.clearMessagesUnreadStatus(conversationType, targetId);
        messages.clear();
        // Loads every kept message on each reload, where the kit loads history page by page as the
        // list is scrolled up.
        messages.addAll(client.getLatestMessages(conversationType, targetId, Integer.MAX_VALUE));
        Collections.reverse(messages);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private static String summary(RongIMClient.MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        }
        return "";
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RongIMClient.Message message = messages.get(position);
            boolean own = TextUtils.equals(message.getSenderUserId(), RongIMClient.getInstance().getCurrentUserId());
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(own ? Gravity.END : Gravity.START);
            TextView sender = new TextView(parent.getContext());
            // The sender shows as a bare id, not the name and portrait the kit shows from its user
            // info.
            sender.setText(message.getSenderUserId() + ": ");
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        // The UserInfo handed on carries only the id; its name and portrait are
                        // null.
                        listener.onClickUserPortrait(v.getContext(), message.getConversationType(),
                                new RongIMClient.UserInfo(message.getSenderUserId(), null, null));
                    }
                }
            });
            View text;
            if (message.getContent() instanceof ImageMessage) {
                ImageMessage image = (ImageMessage) message.getContent();
                text = new ImageView(parent.getContext());
                // The kit's message content id, among the app's resources as the kit's resources would be.
                text.setId(getResources().getIdentifier("rc_content", "id", getActivity().getPackageName()));
                // A fixed box, so that the rows have their height before the pictures load and the latest stays in view.
                int box = (int) (120 * getResources().getDisplayMetrics().density);
                text.setLayoutParams(new LinearLayout.LayoutParams(box, box));
                Picasso.with(parent.getContext()).load(image.getRemoteUri() != null ? image.getRemoteUri() : image.getLocalUri())
                        .into((ImageView) text);
            } else {
                text = new TextView(parent.getContext());
                ((TextView) text).setText(summary(message.getContent()));
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onClickMessage(v.getContext(), message);
                    }
                }
            });
            row.addView(sender);
            row.addView(text);
            return row;
        }
    }
}
