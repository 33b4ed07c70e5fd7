/*
 * Opens a bottom popup showing a payment method's QR code when its row is clicked. It dims the
 * activity window and loads the image from the pay info's code_url into the popup. The popup's
 * dismiss event, close button and pay button are wired to helper listeners that receive this
 * listener and the popup.
 */
package com.valdatro.magician.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomPopupWindow;

class QrCodePayClickListener implements View.OnClickListener {
    final PayMethodAdapter owner;
    final NewPayMethodInfo payInfo;

    QrCodePayClickListener(PayMethodAdapter adapter, NewPayMethodInfo info) {
        owner = adapter;
        payInfo = info;
    }

    @Override
    public void onClick(View v) {
        // A quick second tap returns early, so it does not open another popup.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        // 自定义的弹窗
        View qrcodePayView = LayoutInflater.from(owner.activity).inflate(R.layout.qrcode_show_pop,
                (RelativeLayout) owner.activity.findViewById(R.id.main), false);

        // Dims the activity to half opacity behind the popup before it is shown.
        WindowUtils.setWindowAlpha(owner.activity, 0.5f);

        ImageView qrcodeImage = (ImageView) qrcodePayView.findViewById(R.id.qr_image_id);
        Button payBut = (Button) qrcodePayView.findViewById(R.id.pay_button_id);

        ColorUtils.loadImageBitmap(owner.activity, payInfo.getCode_url(), qrcodeImage, R.mipmap.icon_gray);
        // Glide loads the URL resolved by ConfigManager, center-cropped with a cross-fade, and
        // shows icon_gray until the image arrives.
        Glide.with(owner.activity)
                .load(ConfigManager.resolveUrl(payInfo.getCode_url()))
                .centerCrop()
                .placeholder(R.mipmap.icon_gray)
                .crossFade()
                .into(qrcodeImage);

        // The popup is touchable and focusable but ignores outside touches, and is anchored at the
        // bottom centre of R.id.main. The window returned by showAtLocation is kept so the close
        // and pay buttons can dismiss it.
        CustomPopupWindow qrCodePopView = new CustomPopupWindow.PopupBuilder(owner.activity).setView(qrcodePayView)
                .setOnDissmissListener(new QrCodePayPopupDismissListener(this)).setTouchable(true).setOutsideTouchable(false)
                .setFocusable(true).setAnimationStyle(R.style.mypopwindow_anim_style).create()
                .showAtLocation(owner.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Button listeners are attached after the popup is shown, each holding that same popup
        // instance.
        qrcodePayView.findViewById(R.id.close_but_id).setOnClickListener(new DismissDialogClickListener(this, qrCodePopView));

        payBut.setOnClickListener(new DismissDialogOnClickListener(this, qrCodePopView));
    }
}
