package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.AppointmentMessageActivity;
import com.valdatro.magician.activities.FunctionMessageActivity;
import com.valdatro.magician.activities.IndentMessageActivity;
import com.valdatro.magician.activities.OASystemMessageActivity;
import com.valdatro.magician.activities.SelfServiceMessageActivity;
import com.valdatro.magician.activities.SystemMessageActivity;
import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.UnReadMessageInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshScrollView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Message centre: one row per message type with its unread count; a row opens that type's message
 * list. Pulling down asks the server for the counts again.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /** Message types in row order, with the list screen of each. */
    private static final MessageType[] TYPES = {
            MessageType.SYSTEM_MESSAGE, MessageType.APPOINTMENT_MESSAGE, MessageType.OA_MESSAGE,
            MessageType.INDENT_MESSAGE, MessageType.FUNCTION_MESSAGE, MessageType.SELF_SERVICE_MESSAGE};
    private static final Class<?>[] SCREENS = {
            SystemMessageActivity.class, AppointmentMessageActivity.class, OASystemMessageActivity.class,
            IndentMessageActivity.class, FunctionMessageActivity.class, SelfServiceMessageActivity.class};
    private static final int[] ICONS = {
            R.mipmap.message_system, R.mipmap.message_appointment, R.mipmap.message_oa,
            R.mipmap.message_indent, R.mipmap.message_function, R.mipmap.message_self_service};

    PullToRefreshScrollView refreshScrollView;
    private TextView[] countViews = new TextView[TYPES.length];
    private final UnreadHandler handler = new UnreadHandler(this);

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    public MessageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.message_refresh_scroll_view);
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new MessageFragmentPullDownListener(this));

        LinearLayout rows = (LinearLayout) inflater.inflate(R.layout.message_type_list, refreshScrollView.getRefreshableView(), false);
        refreshScrollView.getRefreshableView().addView(rows);
        for (int i = 0; i < TYPES.length; i++) {
            View row = inflater.inflate(R.layout.message_type_item, rows, false);
            ((ImageView) row.findViewById(R.id.iv_message_type)).setImageResource(ICONS[i]);
            ((TextView) row.findViewById(R.id.tv_message_type)).setText(TopFragment.messageTypeName(String.valueOf(TYPES[i].getValue())));
            countViews[i] = (TextView) row.findViewById(R.id.tv_message_count);
            countViews[i].setVisibility(View.GONE);
            row.setTag(Integer.valueOf(i));
            row.setOnClickListener(this);
            rows.addView(row);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts drop as messages are read in the list screens.
        requestUnreadStatus();
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        startActivity(new Intent(getActivity(), SCREENS[index]));
    }

    public void requestUnreadStatus() {
        if (!NetworkUtils.isNetworkerConnect()) {
            return;
        }
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppUnreadMessagesStatGet", new HashMap<String, Object>(),
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Stats carries one entry per type: Name is the type code, ID the unread count.
     */
    void showUnreadCounts(UnReadMessageInfo info) {
        for (int i = 0; i < TYPES.length; i++) {
            int count = 0;
            if (info.getStats() != null) {
                for (UnReadMessageInfo.StatsBean stat : info.getStats()) {
                    if (String.valueOf(TYPES[i].getValue()).equals(stat.getName())) {
                        count = stat.getID();
                        break;
                    }
                }
            }
            if (count > 0) {
                countViews[i].setText(count > 99 ? "99+" : String.valueOf(count));
                countViews[i].setVisibility(View.VISIBLE);
            } else {
                countViews[i].setVisibility(View.GONE);
            }
        }
    }

    private static class UnreadHandler extends TypedHandler {
        final WeakReference<MessageFragment> fragmentRef;

        UnreadHandler(MessageFragment fragment) {
            fragmentRef = new WeakReference<MessageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getView() == null || msg.what != 1 || !(msg.obj instanceof NetBaseInfo)) {
                return;
            }
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            if (info.isIsError() || TextUtils.isEmpty(info.getResultString())) {
                return;
            }
            UnReadMessageInfo unread = JSON.parseObject(info.getResultString(), UnReadMessageInfo.class);
            if (unread != null) {
                fragment.showUnreadCounts(unread);
            }
        }
    }
}
