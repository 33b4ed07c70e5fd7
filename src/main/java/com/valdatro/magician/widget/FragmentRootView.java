/*
 * Base layout for a screen whose content takes turns with a CustomLoadingView. The constructor
 * creates a FrameLayout, and init then asks the subclass for its content view through
 * createContentView. The content is stacked under the loading view and starts hidden. Each show
 * method puts the loading view into a state (loading, error or empty) and hides the content,
 * except showContentView, which dismisses the loading view and reveals the content. The loading
 * view sends reload requests back to this object as its ReloadCallback.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valdatro.magician.callbacks.ReloadCallback;

public abstract class FragmentRootView extends LinearLayout implements ReloadCallback {
    private FrameLayout contentContainer;
    private View contentView;
    private CustomLoadingView loadingView;

    public FragmentRootView(Activity activity) {
        super(activity);
        // Created before init runs, because init adds it as the only child of this layout.
        this.contentContainer=new FrameLayout(getContext());
        init(activity);
    }

    /**
     * Called from the constructor, so it runs before any field initializers of the subclass. It
     * may return null, in which case only the loading view is shown.
     */
    public abstract View createContentView();

    public void init(Activity activity) {
        setOrientation(LinearLayout.VERTICAL);
        addView(this.contentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.contentView = createContentView();
        if (this.contentView != null) {
            // Content starts GONE. The loading view is added after it, so it sits on top in
            // the FrameLayout.
            this.contentView.setVisibility(View.GONE);
            this.contentContainer.addView(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        this.loadingView = new CustomLoadingView(activity);
        this.loadingView.setTransparentMode(2);
        this.loadingView.setmReloadCallback(this);
        if (this.loadingView != null) {
            this.contentContainer.addView(this.loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setLoadingTitle(String title) {
        // A null or empty title is ignored, and the previous title stays.
        if (!TextUtils.isEmpty(title) && this.loadingView != null) {
            this.loadingView.setLoadingTitle(title);
            return;
        }
    }

    /**
     * Only 2 is passed through; any other value, such as 0 or 3, becomes 1.
     */
    public void setTransparentMode(int mode) {
        if (2 == mode) {
            this.loadingView.setTransparentMode(2);
            return;
        }
        this.loadingView.setTransparentMode(1);
    }

    /**
     * Dismisses the loading view before making the content visible. This is the only method that
     * shows the content.
     */
    public void showContentView() {
        if (this.loadingView != null) {
            this.loadingView.dismiss();
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showErrorView() {
        if (this.loadingView != null) {
            this.loadingView.showError();
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    public void showLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    public void showNoContentView() {
        if (this.loadingView != null)
            this.loadingView.showNoContent();
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    public void showErrorView(String title, String message, int imageRes) {
        if (this.loadingView != null) {
            this.loadingView.showError(title, message, imageRes);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setTransparentMode, mode goes to the loading view as given and is not reduced to 1 or
     * 2.
     */
    public void showLoadingView(String text, int mode) {
        if (this.loadingView != null) {
            this.loadingView.setTransparentMode(mode);
            this.loadingView.showLoading(text);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    public void showNoContentView(String text, int imageRes) {
        if (this.loadingView != null) {
            this.loadingView.showNoContent(text, imageRes);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }
}
