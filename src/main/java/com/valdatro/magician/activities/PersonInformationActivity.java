/*
 * Shows the signed-in user's profile (avatar, phone as account, sex, age, native place and shop
 * details), all read from the MagicianUserInfo singleton. Tapping the sex, age or native-place row
 * starts a change screen with request code 1, 2 or 3. onActivityResult then re-reads only the
 * field for that code into its row. Ids and roles do not match: information_layout_user_number
 * shows sex, information_layout_sex shows age, and information_layout_age shows native place.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.MagicianUserInfo;

public class PersonInformationActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These three rows are kept as fields so onActivityResult can rewrite their explain text after
	 * an edit screen returns.
	 */
	private View nativePlaceLayout;
	private View ageLayout;
	private View sexLayout;
	
	private void initView() {
		setTitleText("个人资料");
		View layout = findViewById(R.id.information_modify_avatar_layout);
		layout.setOnClickListener(this);
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.information_avatar_icon);

		ConfigManager config = ConfigManager.getInstance();

		ColorUtils.loadImageBitmap(this,
				MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_img_url(), imageView, R.mipmap.user_default_head, config);
		layout = findViewById(R.id.information_layout_nick_name);
		((TextView) layout.findViewById(R.id.information_list_item_title))
				.setText("账号");
		// The account row is display-only: its arrow is hidden and no click listener is set on it.
		layout.findViewById(R.id.information_list_item_arrow).setVisibility(View.INVISIBLE);
		((TextView) layout.findViewById(R.id.information_list_item_explain))
				.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
		
		sexLayout = findViewById(R.id.information_layout_user_number);
		sexLayout.setOnClickListener(this);
		((TextView) sexLayout.findViewById(R.id.information_list_item_title))
		.setText("性别");
		// Sex code 1 shows 男, 2 shows 女, and anything else, such as 0, shows 未知. onActivityResult
		// repeats this mapping, so both places must change together.
		if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 1){
			((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
			.setText("男");
		}else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 2){
			((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
			.setText("女");
		}else{
			((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
			.setText("未知");
		}
		
		ageLayout = findViewById(R.id.information_layout_sex);
		ageLayout.setOnClickListener(this);
		((TextView) ageLayout.findViewById(R.id.information_list_item_title))
		.setText("年龄");
		((TextView) ageLayout.findViewById(R.id.information_list_item_explain))
		.setText(String.valueOf(MagicianUserInfo.getInstance(AppLoader.getInstance()).getAge()));
		
		
		nativePlaceLayout = findViewById(R.id.information_layout_age);
		nativePlaceLayout.setOnClickListener(this);
		((TextView) nativePlaceLayout.findViewById(R.id.information_list_item_title))
		.setText("籍贯");
		((TextView) nativePlaceLayout.findViewById(R.id.information_list_item_explain))
		.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getNative_place());

		((TextView)findViewById(R.id.imformation_shop_name)).setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_name());
		((TextView)findViewById(R.id.imformation_production_number)).setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
		((TextView)findViewById(R.id.imformation_shop_addr)).setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getAddress());
		((TextView)findViewById(R.id.imformation_shop_telphone)).setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_phone());
	}
	
	/**
	 * The row is redrawn for any result code, cancel included, because the value is re-read from
	 * MagicianUserInfo and the returned Intent is never used.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1){
			if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 1){
				((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
				.setText("男");
			}else if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 2){
				((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
				.setText("女");
			}else{
				((TextView) sexLayout.findViewById(R.id.information_list_item_explain))
				.setText("未知");
			}
			
		}else if(requestCode == 2){
			((TextView) ageLayout.findViewById(R.id.information_list_item_explain))
			.setText(String.valueOf(MagicianUserInfo.getInstance(AppLoader.getInstance()).getAge()));
		}else if(requestCode == 3){
			((TextView) nativePlaceLayout.findViewById(R.id.information_list_item_explain))
			.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getNative_place());
		}
	}

	@Override
	public void onClick(View v) {
		// Each request code here must match the branch in onActivityResult that redraws the same
		// row, for example 2 for the row showing age.
		switch (v.getId()) {
		
		case R.id.information_layout_user_number:
			startActivityForResult(new Intent(this, ChangeSexActivity.class), 1);
			break;
		case R.id.information_layout_sex:
			startActivityForResult(new Intent(this, ChangeAgeActivity.class), 2);
			break;
		case R.id.information_layout_age:
			startActivityForResult(new Intent(this, ChangeAreaActivity.class), 3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView looks up views in this layout, so the content view must be set first.
		setContentView(R.layout.activity_person_information);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
