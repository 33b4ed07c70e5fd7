/*
 * Shows short messages through the shared ItemGroupView instance for the application. show maps a
 * message key to its text through a lookup map built lazily from a fixed key/text table and shows
 * a fixed fallback text for an unknown key, while both showCustomMessage forms show text given
 * directly or loaded from a string resource. Every path fetches the instance, sets the common
 * toast background and then shows, in that order, so the background applies to the message being
 * shown.
 */
package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.widget.ItemGroupView;

import java.util.HashMap;

public class ToastMessages {

	/**
	 * Holds whichever ItemGroupView instance the latest call fetched; each call reassigns it
	 * before use.
	 */
	private static ItemGroupView toast;

	/**
	 * Stays null until the first show call fills it from messageTable; showCustomMessage never
	 * reads it.
	 */
	static HashMap<String, String> messageMap;

	/**
	 * Each row is {key, text}. Keys are compared exactly, so the two rows whose keys end in a
	 * space are found only when the caller passes that same trailing space.
	 */
	private static String[][]	messageTable	=
			{

					// common
					{"TOAST_MSG_CHANGE_SUCCESS", "修改成功"},
					{"TOAST_MSG_CHANGE_FAIL", "修改失败"},
					{"TOAST_MSG_CONCERN_SUCCESS", "关注成功"},
					{"TOAST_MSG_CONCERN_FAIL", "关注失败"},
					{"TOAST_MSG_CONCERN_CANCEL_SUCCESS", "取消关注成功"},
					{"TOAST_MSG_CONCERN_CANCEL_FAIL", "取消关注失败"},

					// 个人信息修改,
					{"TOAST_MSG_INFO_INPUT_NICKNAME", "请输入你要修改的昵称！"},

					{"TOAST_MSG_PORTRAIT_UPLOAD_FAIL", "头像上传失败"},

					// 个人收藏
					{"TOAST_MSG_COLLECT_SUCCESS", "收藏成功"},
					{"TOAST_MSG_COLLECT_FAIL", "收藏失败"},
					{"TOAST_MSG_COLLECT_CANCEL_SUCCESS", "取消收藏成功"},
					{"TOAST_MSG_COLLECT_CANCEL_FAIL", "取消收藏失败"},

					{"TOAST_MSG_FEEDBACK_SUCCESS", "您的反馈已收到，谢谢您的大力支持"},
					{"TOAST_MSG_FEEDBACK_FAIL", "反馈失败，请稍后再试"},
					{"TOAST_MSG_FEEDBACK_CONTENT_NOT_NULL", "内容不能为空！"},
					{"TOAST_MSG_FEEDBACK_BELLOW_140", "不能超过140个字符"},

					// 注册
					{"TOAST_MSG_REGISTER_USERNAME_LENGTH_ERROR", "用户名长度不正确"},
					{"TOAST_MSG_REGISTER_USERNAME_EXIST", "用户名已存在"},
					{"TOAST_MSG_REGISTER_MOBILE_REGISTERED", "手机号已注册"},
					{"TOAST_MSG_REGISTER_AUTHCODE_ERROR", "验证码不正确"},
					{"TOAST_MSG_REGISTER_INPUT_AUTHCODE", "请输入验证码"},
					{"TOAST_MSG_REGISTER_PASSWORD_LENGTH_ERROR", "密码长度不正确"},
					{"TOAST_MSG_REGISTER_PASSWORD_FORMAT_ERROR", "密码格式不正确，由6-20位字符组成"},
					{"TOAST_MSG_REGISTER_OLD_PASSWORD_FORMAT_ERROR", "旧密码格式不正确，由6-20位字符组成"},
					{"TOAST_MSG_REGISTER_NEW_PASSWORD_FORMAT_ERROR", "新密码格式不正确，由6-20位字符组成"},
					{"TOAST_MSG_REGISTER_INPUT_PASSWORD", "请输入密码"},
					{"TOAST_MSG_REGISTER_TWO_PASSWORDS_DIFFERENT", "两次输入密码不一致"},
					{"TOAST_MSG_REGISTER_REINPUT_PASSWORD", "请再次输入密码"},
					{"TOAST_MSG_REGISTER_USERNAME_PASSWORD_NOT_NULL", "用户名和密码不能为空！"},
					{"TOAST_MSG_REGISTER_INVITE_CODE_ERROR", "邀请码不正确"},
					{"TOAST_MSG_REGISTER_AGREE_PROTOCOL", "请同意协议！"},
					{"TOAST_MSG_REGISTER_SUCCESS", "恭喜您成为手边用户"},
					{"TOAST_MSG_REGISTER_OTHER_ERROR", "注册失败，请稍后再试！"},
					{"TOAST_MSG_MOBILE_FORMAT_ERROR", "手机号格式不正确"},
					{"TOAST_MSG_MOBILE_INPUT_REGISTER", "请输入注册码"},
					{"TOAST_MSG_MOBILE_INPUT_MOBILE", "请输入手机号"},
					{"TOAST_MSG_USERNAME_INPUT_USERNAME ", "请输入用户名 "},
					{"TOAST_MSG_USERNAME_FORMAT_ERROR ", "用户名格式不匹配！"},

					// 登陆
					{"TOAST_MSG_LOGON_USERNAME_OR_PASSWORD_ERROR", "用户名或密码错误"},
					{"TOAST_MSG_LOGON_INPUT_PASSWORD", "请输入密码"},
					{"TOAST_MSG_LOGON_OTHER_ERROR", "登录失败，请稍后再试！"},

					// 验证码
					{"TOAST_MSG_AUTHCODE_ERROR", "验证码错误"},
					{"TOAST_MSG_AUTHCODE_INPUT_AUTHCODE", "请输入验证码"},
					{"TOAST_MSG_AUTHCODE_SEND_FAIL", "验证码发送失败，请尝试重新发送"},

					// 修改绑定手机号
					{"TOAST_MSG_BIND_INPUT_MOBILE", "请输入有效手机号码"},
					{"TOAST_MSG_BIND_MOBILE_BINDED", "新手机号已绑定其他账号"},
					{"TOAST_MSG_BIND_CHANGE_BINDED_SUCCESS", "更改绑定成功"},
					{"TOAST_MSG_BIND_OTHER_ERROR", "更改失败，请稍后再试"},

					// 优惠券
					{"TOAST_MSG_COUPON_GET_SUCCESS", "领取成功"},
					{"TOAST_MSG_COUPON_GET_FAIL", "领取失败"},
					{"TOAST_MSG_COUPON_PASSWORD_ERROR", "密码错误，请重新输入"},
					{"TOAST_MSG_COUPON_OTHER_ERROR", "提交失败，请稍后再试"},

					// 密码
					{"TOAST_MSG_PASSWORD_USERNAME_MOBILE_NOT_MATCH", "您输入的用户名与手机号不匹配，请查证后再试"},
					{"TOAST_MSG_PASSWORD_ORIGINAL_PASSWORD_ERROR", "原密码错误"},
					{"TOAST_MSG_PASSWORD_NEW_PASSWORD_FORMAT_ERROR", "新密码不符合规范"},
					{"TOAST_MSG_PASSWORD_OLD_PASSWORD_NOT_NULL", "旧密码不能为空！"},
					{"TOAST_MSG_PASSWORD_NEW_PASSWORD_NOT_NULL", "新密码不能为空！"},
					{"TOAST_MSG_PASSWORD_OLD_PASSWORD_FORMAT_ERROR", "旧密码长度不足六位，请检查！"},
					{"TOAST_MSG_PASSWORD_NEW_OLD_PASSWORD_CAN_NOT_SAME", "新旧密码不能一样！"},
					{"TOAST_MSG_PASSWORD_FORMAT_ERROR", "密码不匹配，必须是6-20位的字符！"},
					{"TOAST_MSG_PASSWORD_MOBILE_NOT_BINDED", "该手机号码未注册"},
					{"TOAST_MSG_PASSWORD_CHANGE_SUCCESS", "修改密码成功"},
					{"TOAST_MSG_PASSWORD_OTHER_ERROR", "提交失败，请稍后再试"},

					// 刷新
					{"TOAST_MSG_REFRESH_FAIL", "刷新失败！"},

					{"TOAST_MSG_NETWORKING_SUCCESS", "联网成功！"},
					{"TOAST_MSG_CHECK_NECTWORK", "请检查网络是否正常"},
					{"TOAST_MSG_EXIT_APP", "再按一次退出程序"},

					{"TOAST_MSG_GET_DATA_FAIL", "数据获取失败!"},

					{"TOAST_MSG_NEWEST_DATA", "已经是最新的了！"},
					{"TOAST_MSG_SEARCH_CONTENT_NOT_NULL", "搜索内容不能为空！"},

					{"TOAST_MSG_LAST_PAGE", "已经是最后一页了！"},

					{"TOAST_MSG_DELETE_SUCCESS", "删除成功!"},
					{"TOAST_MSG_DELETE_FAIL", "删除失败!"},

					{"TOAST_MSG_SAVE_SEX_SUCCESS", "性别保存成功"},

					{"TOAST_MSG_SAVE_AGE_SUCCESS", "年龄保存成功"},

					{"TOAST_MSG_SAVE_AREA_SUCCESS", "籍贯保存成功"},
					{"TOAST_MSG_SAVE_INFO_SUCCESS", "资料保存成功"},

					{"TOAST_MSG_DOWNLOAD_COMPLETE", "下载完成"},
					{"TOAST_MSG_FREE_FILES", "空闲空间不足，请删除一些文件释放空间!"},
					{"TOAST_MSG_SERVER_NO_RESPONSE", "服务器没有响应!"},
					{"TOAST_MSG_NO_STORAGE", "存储设备不存在！"},
					{"TOAST_MSG_CHECK_SDCARD", "请检查sd卡是否存在！"},
					{"TOAST_MSG_REMAIN_SPACE_LESS_10M", "剩余sd卡空间小于10M,请清理空间!"},
					{"TOAST_MSG_MAP_NO_RESULT", "抱歉，未能找到结果"},
					{"TOAST_MSG_ORIGNAL_IMAGE_DOWNLOAD_FAIL", "原图下载失败"},
					{"TOAST_MSG_NO_NETWORK", "当前网络不可用，请检查您的网络设置"},

					{"TOAST_MSG_CHANGE_PHONE_TIME", "请校准手机时间为北京时间"},

					{"TOAST_MSG_ORDER_REMARK_OUTOF_CHARACTER_LIMIT", "订单备注文字超出字数限制..."},

					{"TOAST_MSG_NO_VALID_COUPON", "无可用的优惠券"},
					{"TOAST_MSG_RECEIVE_COUPON_SUCCESS", "领取优惠券成功"},
					{"TOAST_MSG_RECEIVE_COUPON_FAIL", "领取优惠券失败"},

					{"TOAST_MSG_SUBMIT_ORDER_SUCCESS", "订单提交成功"},
					{"TOAST_MSG_SUBMIT_ORDER_FAIL", "订单提交失败"},
					{"TOAST_MSG_SUBMIT_ORDER_FAIL_BY_TECH_UNSHELVE", "订单提交失败！抱歉，您预约的技师已下架"},
					{"TOAST_MSG_SUBMIT_ORDER_FAIL_BY_PROJECT_UNSHELVE", "订单提交失败！抱歉，您预约的项目已下架"},
					{"TOAST_MSG_MUST_SELECT_PROJECT", "请选择预约项目!"},
					{"TOAST_MSG_IS_SAVING", "保存中..."},

					{"TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY", "执行出现异常，请重新操作！"},

					{"TOAST_MSG_IS_DELETING","删除中..."},

					{"TOAST_MSG_SERVER_TIME_OUT","服务器请求超时..."},
					{"TOAST_MSG_INFO_DELETED","该条信息已删除"},
			};

	private static void initMessageMap()
	{
		messageMap = new HashMap<String, String>();
		// Copies every row in table order; since put replaces an existing entry, a key listed
		// twice would keep the text of its last row.
		for (int i = 0; i < messageTable.length; i++)
		{
			messageMap.put(messageTable[i][0], messageTable[i][1]);
		}
	}

	public static void show(String enumValue)
	{
		// Builds the map only on the first call; later calls reuse it.
		if (null == messageMap)
		{
			initMessageMap();
		}

		// Fetched again on every call rather than reused from the toast field.
		toast = ItemGroupView.getInstance(AppLoader.getInstance());
		toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
		// An unknown key, including null, falls through to the fixed fallback text instead of
		// failing.
		if (messageMap.containsKey(enumValue))
		{
			toast.show(messageMap.get(enumValue));
		}
		else
		{
			// The fallback text is shown with the same instance and background, so a mistyped key
			// still produces a visible message.
			toast.show("不存在该提示！");
		}
	}

	/**
	 * Unlike the string form, this one does no empty check, always shows whatever the resource
	 * holds, and ignores the ten-character rule.
	 */
	public static void showCustomMessage(int resId)
	{
		// getString throws Resources.NotFoundException if resId names no string, before any
		// ItemGroupView instance is fetched.
		String message = AppLoader.getInstance().getResources().getString(resId);
		toast = ItemGroupView.getInstance(AppLoader.getInstance());
		toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
		toast.show(message);
	}

	public static void showCustomMessage(String message)
	{
		// Null or empty text shows nothing and leaves the toast field untouched.
		if (!TextUtils.isEmpty(message))
		{
			toast = ItemGroupView.getInstance(AppLoader.getInstance());
			toast.setDefaultBackgroundResource(R.drawable.common_toast_bg);
			// length counts UTF-16 chars, so a message of eleven Chinese characters has length 11
			// and goes to show_othertime, while ten or fewer go to show.
			if(message.length()>10)
			{
				toast.show_othertime(message);
			}
			else
			{
				toast.show(message);
			}
		}
	}
}
