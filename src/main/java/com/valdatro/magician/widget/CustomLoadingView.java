/*
 * Shows an overlay over a screen's content in one of three states: loading, error or no content.
 * Each state method makes only its own inflated child layout visible and then makes the overlay
 * itself visible through show(). The showing flag gates show(): the background and fade are
 * applied only on the step from hidden to shown, which is why the error and no-content methods
 * clear the flag first. The overlay starts GONE and absorbs touches while visible, and dismiss()
 * or dismissDelay() hides it again.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;

/**
 * Overlay laid over a screen's content: shows a loading state, an error state with a reload
 * button, or a no-content state; dismiss() hides it again. Mode 1 is opaque, other modes keep
 * the content behind it visible through a light mask.
 */
public class CustomLoadingView extends RelativeLayout {

    /** Same one-method reload callback under the name some callers use. */
    public interface ReloadCallback extends com.valdatro.magician.callbacks.ReloadCallback {
    }

    /** Same one-method reload callback under the name some callers use. */
    public interface Callback extends com.valdatro.magician.callbacks.ReloadCallback {
    }

    /** Reload callback for callers that implement onReload(). */
    public static abstract class ReloadListener implements com.valdatro.magician.callbacks.ReloadCallback {
        /**
         * Subclasses put their reload work here, and reload() forwards to it.
         */
        public abstract void onReload();

        @Override
        public void reload() {
            onReload();
        }
    }

    protected Context context;
    protected TextView loadingText;
    /**
     * Set by show() and cleared by dismiss(). While it is set, show() returns early, so the fade
     * runs only when the overlay goes from hidden to shown.
     */
    protected boolean showing;
    /**
     * 1 gives the opaque background with no fade; any other value gives the translucent background
     * plus the fade-in.
     */
    protected int loadingStyle = 1;
    /**
     * Length in milliseconds of the fade-in used by the non-opaque modes.
     */
    protected int duration = 300;
    /** Text of the no-content state (callers may set their own). */
    public TextView emptyText;

    /**
     * Reload callback stored by setmReloadCallback; it stays null until that is called.
     */
    com.valdatro.magician.callbacks.ReloadCallback reloadListener;

    private View loadingLayout;
    private View errorLayout;
    private View noContentLayout;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorMessage;
    private View reloadButton;
    private ImageView noContentImage;
    /**
     * Text restored by the no-argument showLoading(); it starts as the layout's own loading text
     * and is replaced by setLoadingTitle.
     */
    private String loadingTitle;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates its layout through initView()
     * before any other method reads the child views.
     */
    public CustomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        // Read after initView() so that showLoading() can bring back the layout's default text
        // after a custom text was shown.
        if (loadingText != null) {
            loadingTitle = loadingText.getText().toString();
        }
        // A clickable view consumes touches, so the content underneath cannot be tapped while the
        // overlay is visible.
        setClickable(true);
        setVisibility(View.GONE);
    }

    /**
     * Runs from the constructor, and CustomMaskLayerView overrides it to replace the reload
     * button's listener. A child id missing from the layout leaves its field null, and each method
     * below checks for that.
     */
    protected void initView() {
        LayoutInflater.from(context).inflate(R.layout.custom_loading_layout, this, true);
        loadingLayout = findViewById(R.id.loading_ll);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        errorLayout = findViewById(R.id.loading_error_ll);
        errorImage = (ImageView) findViewById(R.id.loading_error_iv);
        errorTitle = (TextView) findViewById(R.id.loading_error_title);
        errorMessage = (TextView) findViewById(R.id.loading_error_msg);
        reloadButton = findViewById(R.id.loading_reload_btn);
        noContentLayout = findViewById(R.id.loading_no_content_ll);
        noContentImage = (ImageView) findViewById(R.id.loading_no_content_iv);
        emptyText = (TextView) findViewById(R.id.loading_no_content_tv);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new ReloadClick(this));
        }
    }

    public void setmReloadCallback(com.valdatro.magician.callbacks.ReloadCallback callback) {
        this.reloadListener = callback;
    }

    public void setTransparentMode(int mode) {
        this.loadingStyle = mode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLoadingTitle(String title) {
        this.loadingTitle = title;
        if (loadingText != null) {
            loadingText.setText(title);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the overlay in its current state. */
    public void show() {
        if (!showing) {
            // Opaque mode hides the content. Otherwise a light mask keeps the content visible and
            // the overlay fades from half to full opacity, over 300 ms by default.
            if (loadingStyle == 1) {
                setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_on));
            } else {
                setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_off));
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(duration);
                startAnimation(animation);
            }
            showing = true;
            setVisibility(View.VISIBLE);
        }
    }

    public void show(String text) {
        showLoading(text);
    }

    public void showLoading() {
        showLoading(loadingTitle);
    }

    public void showLoading(String text) {
        // A null text keeps whatever the loading TextView already shows.
        if (loadingText != null && text != null) {
            loadingText.setText(text);
        }
        // showing is left unchanged, so switching to loading while an error is visible swaps the
        // layout without replaying the fade.
        showOnly(loadingLayout);
        show();
    }

    public void showError() {
        showError(getResources().getString(R.string.custom_loading_error_title),
                getResources().getString(R.string.custom_loading_error_msg), 0);
    }

    /** title, message, and an image resource (0 or less keeps the default image). */
    public void showError(String title, String message, int imageRes) {
        if (errorTitle != null) {
            errorTitle.setText(title);
            // An empty or null title hides its TextView instead of leaving a blank line; the
            // message below works the same way.
            errorTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (errorMessage != null) {
            errorMessage.setText(message);
            errorMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        if (errorImage != null) {
            errorImage.setImageResource(imageRes > 0 ? imageRes : R.drawable.custom_loading_error);
        }
        showOnly(errorLayout);
        // Cleared so that show() applies the background and fade again even when the overlay is
        // already visible in another state.
        showing = false;
        show();
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    public void showNoNetwork() {
        showError(getResources().getString(R.string.custom_loading_no_network_title),
                getResources().getString(R.string.custom_loading_no_network_msg), R.drawable.custom_loading_no_network);
    }

    /** The no-content state with the text emptyText holds (by default "暂无内容"). */
    public void showNoContent() {
        // Keeps emptyText's current text, unlike the two-argument form, which overwrites it.
        if (noContentImage != null) {
            noContentImage.setImageResource(R.drawable.custom_loading_no_content);
        }
        showOnly(noContentLayout);
        showing = false;
        show();
    }

    /** text and an image resource (0 or less keeps the default image). */
    public void showNoContent(String text, int imageRes) {
        if (emptyText != null) {
            emptyText.setText(text);
        }
        if (noContentImage != null) {
            noContentImage.setImageResource(imageRes > 0 ? imageRes : R.drawable.custom_loading_no_content);
        }
        showOnly(noContentLayout);
        showing = false;
        show();
    }

    public void dismiss() {
        showing = false;
        // Stops a fade that is still running before the overlay goes GONE.
        clearAnimation();
        setVisibility(View.GONE);
    }

    public void hide() {
        dismiss();
    }

    public void dismissDelay(long delayMillis) {
        // View.postDelayed runs the task on the UI thread after delayMillis. A later show() does
        // not remove it.
        postDelayed(new DismissRunnable(this), delayMillis);
    }

    /**
     * Shows only the given child layout and hides the other two. Null entries are skipped, and
     * passing null leaves all three hidden.
     */
    private void showOnly(View shown) {
        View[] all = {loadingLayout, errorLayout, noContentLayout};
        for (View v : all) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
