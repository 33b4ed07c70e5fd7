/*
 * Shows a list of module entries as horizontally paged grids: the entries are cut into pages of at
 * most 40, each page becomes a four-column grid inside a ViewPager, and a row of dots marks the
 * selected page. init stores the handler and list and builds the views once; resetUi splits the
 * list again and rebuilds everything, while updateUi only asks the existing grid adapters to
 * redraw. gridViews, dotViews and adPages are shared by the builders, the pager adapter and the
 * page listener, and they are filled before the adapter is attached because getCount reads
 * gridViews. Each grid cell shows an icon from a URL or a local resource, a name and a
 * message-count badge.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class PageBannerView extends FrameLayout {

	List<AuthorityModuleBean> adList;
	private List<View> dotViews;
	Handler handler;
	ViewPager viewPager;
	int currentPage = 0;
	private ArrayList<View> gridViews;
	private List<List<AuthorityModuleBean>> adPages;
	/**
	 * Set true only after a non-empty list has been built into views; isInit reports it.
	 */
	private boolean initialized = false;
	private boolean pendingFlag = false;
	private Handler uiHandler = new PageBannerHandler(this);
	int clickFlag = 0;
	private Context context;

	public PageBannerView(Context context) {
		this(context, null);
	}

	public PageBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Call this before updateUi, which walks the gridViews list created during initialize.
	 */
	public void init(Handler handler, List<AuthorityModuleBean> list) {
		this.handler = handler;
		this.adList = list;
		initialize();

	}

	/**
	 * The three lists are created before buildUi, which fills gridViews and dotViews and reads
	 * adPages.
	 */
	private void initialize() {
		gridViews = new ArrayList<View>();
		adPages = splitIntoPages(adList);
		dotViews = new ArrayList<View>();
		buildUi(context);
	}

	public boolean isInit() {
		return initialized;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void buildUi(Context context) {

		// With a null or empty list no views are built and initialized stays false.
		if(adList == null || adList.size() == 0) {
			// no ad
			return;
		}
	
		removeAllViews();

		initialized = true;

		// Inflating with this as root and attach true adds layout_slideshow as a child, so the
		// lookups below search the newly added views.
		View serverDataView = LayoutInflater.from(context).inflate(
				R.layout.layout_slideshow, this, true);

		// load dots layout
		LinearLayout linearLayout = (LinearLayout) serverDataView
				.findViewById(R.id.dotLayout);
		linearLayout.removeAllViews();
		// One grid and one dot per page, so dot index i matches pager position i; for example, 90
		// entries give 3 pages and 3 dots.
		for (int i = 0; i < adPages.size(); i++) {

			// load gridview
			{
				GridView gridView = new NewGridView(context);				
				gridView.setNumColumns(4);
				gridView.setAdapter(new GridAdapter(adPages.get(i), context));
				gridViews.add(gridView);
			}

			// dot
			ImageView dotImageView = new ImageView(context);
			int width = getResources().getDimensionPixelSize(R.dimen.product_list_dot_width);		
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);	
			// These margins are raw pixels, not scaled by density.
			params.leftMargin = 10;
			params.rightMargin = 10;
			linearLayout.addView(dotImageView, params);
			dotViews.add(dotImageView);
		}

		viewPager = (ViewPager) serverDataView.findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Two pages on each side of the current one stay alive, so with 3 pages every grid stays
		// attached once shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnTouchListener(new ViewPagerTouchListener());

		// set scroller to viewpager
		ViewPagerScroller viewPagerScroller = new ViewPagerScroller(context);
		viewPagerScroller.initViewPagerScroll(viewPager);

		// set dots
		for (int i = 0; i < dotViews.size(); i++) {
			// The pager starts at position 0, so the first dot starts highlighted.
			if (i == 0) {
				dotViews.get(0).setBackgroundResource(
						R.drawable.icon_circle_focus_on);
			} else {
				dotViews.get(i).setBackgroundResource(
						R.drawable.icon_circle_focus_off);
			}
		}		
	}

	public List<AuthorityModuleBean> getAdList() {
		return adList;
	}

	public void setAdList(List<AuthorityModuleBean> adList) {
		this.adList = adList;
	}

	class BannerPagerAdapter extends PagerAdapter {
		final PageBannerView owner = PageBannerView.this;

		private BannerPagerAdapter() {
		}

		@Override
		public int getCount() {
			return gridViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the grid view itself as the page key, so an identity check
			// is enough.
			return view == object;
		}
	

		/**
		 * The grid stays in gridViews after removal and is added back by instantiateItem when the
		 * page returns.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(gridViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public Object instantiateItem(View container, int position) {

			GridView gridView = (NewGridView) gridViews.get(position);
			((ViewPager) container).addView(gridView);

			// The click listener is set again each time the page is instantiated, carrying this
			// adapter and the page position.
			gridView.setOnItemClickListener(new PageBannerItemClickListener(
					this, position));
			return gridViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

	// split into different pages by 40
	private List<List<AuthorityModuleBean>> splitIntoPages(
			List<AuthorityModuleBean> list) {
		// Pages are subList views of the passed list. Example with 90 entries: 0–40, then 40–80
		// with itemCount going 90→50→10, then 80–90, after which itemCount is -30 and the loop
		// ends. A null or empty list returns null.
		List<List<AuthorityModuleBean>> pageList = new ArrayList<List<AuthorityModuleBean>>();
		if(list!= null &&list.size() > 0) {
			int itemCount = list.size();
			int from = 0;
			int pageSize = 40;
			while (itemCount > 0) {
				try {
					int to;
					if (itemCount > pageSize) {
						to = from + pageSize;
						pageList.add(list.subList(from, to));
					} else {
						to = from + itemCount;
						pageList.add(list.subList(from, to));
					}
					from = to;
					// The full page size is subtracted even on the last page, which drives
					// itemCount to zero or below and ends the loop.
					itemCount -= pageSize;
				} catch (Exception e) {
					// sublist error
					e.printStackTrace();
					// On a subList failure splitting stops, keeping the pages already added.
					break;
				}
			}
			return pageList;
		}else {
			return null;
		}		
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// The dot at the selected index is switched on and every other dot off.
			currentPage = arg0;
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == arg0) {
					dotViews.get(arg0).setBackgroundResource(
							R.drawable.icon_circle_focus_on);
				} else {
					dotViews.get(i).setBackgroundResource(
							R.drawable.icon_circle_focus_off);
				}
			}
		}
	}
	
	private class ViewPagerTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				break;

			case MotionEvent.ACTION_MOVE:

				break;
			}
			// Returning false leaves every touch event to the pager's own handling.
			return false;
		}

	}

	private class GridAdapter extends BaseAdapter {
		private List<AuthorityModuleBean> items;
		private Context context;

		public GridAdapter(List<AuthorityModuleBean> items, Context context) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View myView = convertView;
			// A cell view is inflated only when there is no recycled view; the looked-up child
			// views are cached in the tag so recycled cells skip findViewById.
			if (myView == null) {
				holder = new ViewHolder();
				myView = LayoutInflater.from(context).inflate(
						R.layout.page_item_grid, null);
				holder.iconView = (ImageView) myView
						.findViewById(R.id.iv_module_icon);
				holder.nameView = (TextView) myView
						.findViewById(R.id.tv_module_name);
				holder.badgeView = (TextView) myView.findViewById(R.id.iv_point);
				myView.setTag(holder);
			} else {
				holder = (ViewHolder) myView.getTag();
			}
			// An empty URL means a local drawable id: Context.getDrawable needs API 21, so older
			// versions go through Resources.getDrawable. Otherwise the URL, the icon view and
			// R.mipmap.top_enter_order1 are handed to ColorUtils.loadImageBitmap.
			if (TextUtils.isEmpty(items.get(position).getIcon_resource_url())) {
				if (AppConstants.sdkVersion >= 21) {
					holder.iconView
							.setImageDrawable(context.getDrawable(items
									.get(position).getIcon_resource_id()));
				} else {
					holder.iconView
							.setImageDrawable(context.getResources()
									.getDrawable(items.get(position).getIcon_resource_id()));
				}
			} else {
				ColorUtils.loadImageBitmap(PageBannerView.this.context, items
					.get(position).getIcon_resource_url(), holder.iconView,R.mipmap.top_enter_order1);
			}

			holder.nameView.setText(items.get(position).getModule_name());
			// Zero or negative counts hide the badge; counts above 99 show "99", so 150 shows "99"
			// and 7 shows "7".
			if (items.get(position).getNew_message_count() > 0){
				holder.badgeView.setVisibility(View.VISIBLE);
				if (items.get(position).getNew_message_count() > 99) {
					holder.badgeView.setText("99");
				}else {
					holder.badgeView.setText(items.get(position).getNew_message_count()+"");
				}
				
			}else{
				holder.badgeView.setVisibility(View.GONE);
			}

			return myView;
		}

		public class ViewHolder {
			private ImageView iconView;
			private TextView nameView;
			private TextView badgeView;
		}

	}
	
	/**
	 * Only redraws the existing grids; the page count and each page's sublist still come from the
	 * last split, so a changed number of entries needs resetUi.
	 */
	public void updateUi(List<AuthorityModuleBean> list) {
		this.adList = list;
		//update UI data
	    for(int y = 0; y < gridViews.size(); y++) {
	    	GridView gridView = (NewGridView)gridViews.get(y);
	    	GridAdapter gridAdapter = (GridAdapter) gridView.getAdapter();
	    	gridAdapter.notifyDataSetChanged();
	    }
	}

	public int getClickFlag() {
		return clickFlag;
	}

	public void setClickFlag(int adid_resourceId) {
		this.clickFlag = adid_resourceId;
	}
	
	/**
	 * Splits the new list and rebuilds pages, dots and a freshly inflated pager, which starts
	 * again at the first page.
	 */
	public void resetUi(List<AuthorityModuleBean> list) {
		this.adList = list;
	    adPages = splitIntoPages(adList); 
	    rebuildUi(context); 
	}
	
	private void rebuildUi(Context context) {
		// An empty list here removes the old pages, unlike buildUi, and initialized keeps its
		// previous value.
		if(adList == null || adList.size() == 0) {
			// no ad
			removeAllViews();
			return;
		}
		
		removeAllViews();		
		
		if(gridViews != null && gridViews.size() > 0) {
			
			// The existing lists are emptied and reused, so the objects the adapters read from
			// stay the same.
			gridViews.clear();
		}
		if(dotViews != null && dotViews.size() > 0) {
			
			dotViews.clear();
		}

		initialized = true;

		View serverDataView = LayoutInflater.from(context).inflate(
				R.layout.layout_slideshow, this, true);

		// load dots layout
		LinearLayout linearLayout = (LinearLayout) serverDataView
				.findViewById(R.id.dotLayout);
		linearLayout.removeAllViews();
		for (int i = 0; i < adPages.size(); i++) {

			// load gridview
			{
				GridView gridView = new NewGridView(context);				
				gridView.setNumColumns(4);
				gridView.setAdapter(new GridAdapter(adPages.get(i), context));
				gridViews.add(gridView);
			}

			// dot
			ImageView dotImageView = new ImageView(context);
			int width = getResources().getDimensionPixelSize(R.dimen.product_list_dot_width);			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);	
			params.leftMargin = 10;
			params.rightMargin = 10;
			linearLayout.addView(dotImageView, params);
			dotViews.add(dotImageView);
		}

		viewPager = (ViewPager) serverDataView.findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnTouchListener(new ViewPagerTouchListener());

		// set scroller to viewpager
		ViewPagerScroller viewPagerScroller = new ViewPagerScroller(context);
		viewPagerScroller.initViewPagerScroll(viewPager);

		// set dots
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == 0) {
				dotViews.get(0).setBackgroundResource(
						R.drawable.icon_circle_focus_on);
			} else {
				dotViews.get(i).setBackgroundResource(
						R.drawable.icon_circle_focus_off);
			}
		}
	}
	
	public void recycle() {
		if(gridViews != null) {
			for(int i=0;i<gridViews.size();i++) {
				View view = gridViews.get(i);
			}
		}
	}
}
