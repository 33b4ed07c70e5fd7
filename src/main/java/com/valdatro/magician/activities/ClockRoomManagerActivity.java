/*
 * Presents a clock-room management menu of nine entries, each starting another activity, shown
 * only where the signed-in user's permission tree grants them. onCreate sets the title and reads
 * an initial message count. It then runs initView, which hides every entry and reveals the granted
 * ones, and registers the activity as the unread-message callback. onResume redraws the badge from
 * the stored no-chime number and asks for an unread count. That result reaches DealCallback1,
 * which sets the badge to the waiting-order count.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.UnReadMessageInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

public class ClockRoomManagerActivity extends BaseActivity implements View.OnClickListener, BaseActivity.UnreadMessageCallback {

	/**
	 * Starts as the intent's message_num, and onResume replaces it with the stored no-chime
	 * number.
	 */
	private int messageCount;
	/**
	 * Assigned only in initView, and onResume and DealCallback1 write to it, so both rely on
	 * onCreate having run initView.
	 */
	TextView countView;
	@SuppressLint("SetTextI18n")
	private void initView() {
		findViewById(R.id.rl_row_clock).setOnClickListener(this);
		findViewById(R.id.tv_query_consume).setOnClickListener(this);
		findViewById(R.id.tv_drop_card).setOnClickListener(this);
		findViewById(R.id.tv_tech_state).setOnClickListener(this);
		findViewById(R.id.tv_room_state).setOnClickListener(this);
		findViewById(R.id.tv_tech_change).setOnClickListener(this);
		findViewById(R.id.tv_room_change).setOnClickListener(this);
		findViewById(R.id.tv_tech_swap).setOnClickListener(this);
		findViewById(R.id.tv_proj_change).setOnClickListener(this);

		// Every entry is hidden first because the permission walk below only ever sets VISIBLE, so
		// anything not granted stays gone.
		findViewById(R.id.rl_row_clock).setVisibility(View.GONE);
		findViewById(R.id.tv_query_consume).setVisibility(View.GONE);
		findViewById(R.id.tv_drop_card).setVisibility(View.GONE);
		findViewById(R.id.tv_tech_state).setVisibility(View.GONE);
		findViewById(R.id.tv_room_state).setVisibility(View.GONE);
		findViewById(R.id.tv_tech_change).setVisibility(View.GONE);
		findViewById(R.id.tv_room_change).setVisibility(View.GONE);
		findViewById(R.id.tv_tech_swap).setVisibility(View.GONE);
		findViewById(R.id.tv_proj_change).setVisibility(View.GONE);

		// Walks three levels: top-level entries with id 100001, their children with id 201004,
		// then those children's own child lists. Null top entries, null child entries and null
		// child lists are skipped. Unknown ids are ignored, and a repeated id just sets VISIBLE
		// again. For example, a grandchild list of 301020 and 301025 reveals the clock row plus
		// the five entries under 301025, and the rest stay hidden.
		for (int t = 0; t < MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().size(); t++) {
			if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t) != null
					&& MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getParent_module_id() == 100001) {
				for (int g = 0; MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list() != null
						&& g < MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().size(); g++) {
					if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list() != null
							&& MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g) != null
							&& MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getParent_module_id() == 201004) {
						for (int m = 0; m < MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().size(); m++) {
							// 301020 shows the clock entry, 301023 tech state, and 301025 five
							// entries at once. 301021 shows tv_query_consume and 301022
							// shows tv_drop_card.
							if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().get(m).getParent_module_id() == 301020) {
								findViewById(R.id.rl_row_clock).setVisibility(View.VISIBLE);
							}
							else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().get(m).getParent_module_id() == 301021){
								findViewById(R.id.tv_query_consume).setVisibility(View.VISIBLE);
							}
							else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().get(m).getParent_module_id() == 301022){
								findViewById(R.id.tv_drop_card).setVisibility(View.VISIBLE);
							}
							else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().get(m).getParent_module_id() == 301023){
								findViewById(R.id.tv_tech_state).setVisibility(View.VISIBLE);
							}
							else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(t).getChild_list().get(g).getChild_list().get(m).getParent_module_id() == 301025){
								findViewById(R.id.tv_room_state).setVisibility(View.VISIBLE);
								findViewById(R.id.tv_tech_change).setVisibility(View.VISIBLE);
								findViewById(R.id.tv_room_change).setVisibility(View.VISIBLE);
								findViewById(R.id.tv_tech_swap).setVisibility(View.VISIBLE);
								findViewById(R.id.tv_proj_change).setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
		// Only the text is set here; onResume decides the badge's visibility.
		countView = (TextView) findViewById(R.id.tv_count);
		countView.setText(messageCount + "");
	}
	@SuppressLint("SetTextI18n")
	@Override
	public void DealCallback1(Object obj) {
		// Objects other than UnReadMessageInfo are ignored and leave the badge as it was.
		if (obj != null && obj instanceof UnReadMessageInfo) {
			UnReadMessageInfo tmpInfo = (UnReadMessageInfo) obj;

			int waitOrders = tmpInfo.getWaitOrders();
			countView.setText(waitOrders + "");
			// A count of zero or less hides the badge instead of showing "0".
			if (waitOrders > 0) {
				countView.setVisibility(View.VISIBLE);
			} else {
				countView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// Handles the nine ids registered in initView, and each case starts a different activity.
		switch (v.getId()) {
		case R.id.rl_row_clock:
			intent = new Intent(this, CampanaManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_query_consume:
			intent = new Intent(this, ConsumptionQuerryActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_drop_card:
			intent = new Intent(this, ClassesDropCardActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_tech_state:
			intent = new Intent(this, TechStateManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_room_state:
			intent = new Intent(this, TechnicianQueryActivity.class);
			// Passes its title under TITLE_NAME, the same extra key this activity reads for its
			// own title in onCreate.
			intent.putExtra("TITLE_NAME", "排钟表");
			startActivity(intent);
			break;
		case R.id.tv_tech_change:
			intent = new Intent(this, ChangeTechClockRoomManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_room_change:
			intent = new Intent(this, ChangeRoomInClockRoomManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_tech_swap:
			intent = new Intent(this, ExchangeTechActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_proj_change:
			intent = new Intent(this, ChangeProjInClockRoomManagerActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_room_manager);

		// A missing extra falls back to the default title below.
		String titleText = getIntent().getStringExtra("TITLE_NAME");
		if (titleText != null) {
			setTitleText(titleText);
		} else {
			setTitleText("钟房管理");
		}
		// Defaults to 0 when the intent carries no message_num.
		messageCount = getIntent().getIntExtra("message_num", 0);
		initView();
		// Registered after initView has assigned countView, which DealCallback1 writes to.
		setCallObj(this);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the badge reflects the stored number when returning from a
		// child screen. The unread-count request below may then overwrite it with the
		// waiting-order count.
		messageCount = MagicianUserInfo.getInstance(AppLoader.getInstance()).getNo_chime_number();
		if (messageCount > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(messageCount + "");
		} else {
			countView.setVisibility(View.GONE);
		}
		getUnreadMessageCount();
	}

}
