/*
 * Handles network replies for printing and order settlement delivered as Messages, choosing work
 * by msg.what. Printer codes read a NetBaseInfo, parse its result string with fastjson into the
 * matching info type and pass it to the PrintManager's listener, or show the error message. Code
 * 232 reads a NetInfo and reports success or failure to the AccountSettler's callback, showing
 * interaction dialogs for some failures. Each constructor sets only one of callbacks and dialog,
 * so printer codes need the PrintManager constructor and code 232 the AccountSettler one, else the
 * null field throws.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.info.TicketImageInfo;

import org.json.JSONObject;

public class PrintResultHandler extends TypedHandler {

	private Activity activity;

	private PrintManager callbacks;
	AccountSettler dialog;

	public PrintResultHandler(Activity activity,PrintManager callbacks) {
		super(activity);
		this.activity = activity;
		this.callbacks = callbacks;
	}

	public PrintResultHandler(Activity activity,AccountSettler dialog) {
		super(activity);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// TypedHandler's own handling runs first for every message, before the switch below.
		super.handleMessage(msg);
		switch (msg.what) {
		case 39:
			NetBaseInfo result = (NetBaseInfo) msg.obj;
			try {
				// Code 39 prints a ticket image only when AppLoader reports isAidl; otherwise a
				// successful reply does nothing.
				if (!result.isIsError()) {
						TicketImageInfo ticInfo = JSON.parseObject(result.getResultString(), TicketImageInfo.class);
					if (ticInfo != null && !TextUtils.isEmpty(ticInfo.getTicketImageData())) {
						if (AppLoader.getInstance().isAidl()) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							// Equal source and target densities tell the decoder not to scale, so
							// the bitmap keeps the pixel size of the encoded image.
							opts.inTargetDensity = 160;
							opts.inDensity = 160;
							byte[] decode = Base64Util.decode(ticInfo.getTicketImageData());
							Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length, opts);
							// 发送数据到打印机
							PrinterManager.getInstance().sendRawData(EscCommands.alignCenter());
							// The alignment command goes out before the bitmap so the image is
							// printed centred.
							PrinterManager.getInstance().printBitmap(bitmap,0);
						}
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 227:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					CurrentPrintInfo currentPrintInfo = JSON.parseObject(result.getResultString(), CurrentPrintInfo.class);
					// listener is null-checked on every printer code, but callbacks itself is not.
					if (callbacks.listener != null)
						callbacks.listener.onPrinterInfo(currentPrintInfo);
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 228:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					PrintListInfo printListInfo = JSON.parseObject(result.getResultString(), PrintListInfo.class);
					if (callbacks.listener != null) {
						callbacks.listener.onPrinterList(printListInfo);
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 229:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					// The list dialog is dismissed and its reference cleared before the listener
					// hears that the printer was set.
					if (callbacks.printListDialog != null) {
						callbacks.printListDialog.dismiss();
						callbacks.printListDialog = null;
					}
					if (callbacks.listener != null) {
						callbacks.listener.onPrinterSet();
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 230:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					// Codes 230 and 233 are handled identically: a success toast, then onPrinted
					// with the parsed result.
					PrintSucessInfo userInfoResult = JSON.parseObject(result.getResultString(), PrintSucessInfo.class);
					ToastMessages.showCustomMessage("打印成功");
					if (callbacks.listener != null) {
						callbacks.listener.onPrinted(userInfoResult);
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 233:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					PrintSucessInfo userInfoResult = JSON.parseObject(result.getResultString(), PrintSucessInfo.class);
					ToastMessages.showCustomMessage("打印成功");
					if (callbacks.listener != null) {
						callbacks.listener.onPrinted(userInfoResult);
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 231:
			result = (NetBaseInfo) msg.obj;
			try {
				if (!result.isIsError()) {
					PrintTicketInfo printInfo = JSON.parseObject(result.getResultString(), PrintTicketInfo.class);
					if (callbacks.listener != null) {
						callbacks.listener.onTicketSetting(printInfo);
					}
				} else {
					ToastMessages.showCustomMessage(result.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 201:
			result = (NetBaseInfo) msg.obj;
			// Code 201 hands over the raw NetBaseInfo, error or not, without parsing or an error
			// toast.
			if (callbacks.listener != null) {
				callbacks.listener.onProductionPrinted(result);
			}
			break;
		case 232:
			// Code 232 carries a NetInfo: code 0 is success, while -200, -1000 and every other
			// code report OverOrderFail(0) and then differ in what the user sees.
			NetInfo info = (NetInfo) msg.obj;
			if (info.getCode() == 0) {
				if (dialog.callback != null) {
					dialog.callback.OverOrderSucess(info);
				}
			} else if (info.getCode() == -200) {
				if (dialog.callback != null) {
					dialog.callback.OverOrderFail(0);
				}
				int type = 0;
				try {
					JSONObject json = new JSONObject(info.getData());
					// If data is not JSON or lacks type, type stays 0 and falls to the last
					// branch, the same prompt used for any type other than 1 or 3.
					type = json.getInt("type");
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}

				// The dialog call and listener class depend on the activity kind; an activity that
				// is neither BaseActivity nor BaseFragmentActivity gets no dialog.
				if (type == 1) {
					if (activity instanceof BaseActivity) {
						((BaseActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消", "去退款",
								new DialogOkCallback(this));
					} else if (activity instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消",
								"去退款", new OverOrderOneListener(this));
					}
					return;
				} else if (type == 3) {
					try {
						// Type 3 passes the lcardnos text to the listener; for data
						// {"type":3,"lcardnos":"A1"} the listener gets A1, and a missing lcardnos
						// is caught and shows no dialog.
						final String couponInfos = new JSONObject(info.getData()).getString("lcardnos");
						if (activity instanceof BaseActivity) {
							((BaseActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消",
									"一起结账", new OverOrderCodeListener(this, couponInfos));
						} else if (activity instanceof BaseFragmentActivity) {
							((BaseFragmentActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消",
									"一起结账", new OverOrderCodeRetryListener(this, couponInfos));
						}
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
					return;
				} else {
					if (activity instanceof BaseActivity) {
						((BaseActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消", "一起结账",
								new OverOrderTwoListener(this));
					} else if (activity instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) activity).showInteractionDialog(activity, info.getMsg(), "取消",
								"一起结账", new OverOrderTwoAltListener(this));
					}
				}
			} else if (info.getCode() == -1000) {
				if (dialog.callback != null) {
					dialog.callback.OverOrderFail(0);
				}

				// Code -1000 shows a single-button dialog, and only for a BaseActivity.
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).showNoInteractionDialog(activity, info.getMsg(), "返回");
				}
			} else {
				if (dialog.callback != null) {
					dialog.callback.OverOrderFail(0);
				}

				// -1 and -2 show a fixed toast, -100 shows the server's message, and other codes
				// only notify the callback.
				if (info.getCode() == -1 || info.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (info.getCode() == -100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}
			}
			break;
		}
	}
}
