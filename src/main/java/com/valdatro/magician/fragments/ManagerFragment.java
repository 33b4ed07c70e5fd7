/*
 * Shows a grid of module tiles built from the user's purview tree and opens an activity when a
 * tile is tapped. buildModuleList keeps only third-level entries under top id 100003 and child id
 * 201018, turning each into a tile through createModuleBean. onCreateView inflates once and then
 * reuses rootView. onResume calls updateUi, which rereads the purview list and pushes a fresh tile
 * list into the adapter. openModule sends tiles that have a path to HFiveActivity, and picks an
 * activity by module id for the rest.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.activities.ClassesDropCardActivity;
import com.valdatro.magician.activities.DownClockCheckActivity;
import com.valdatro.magician.activities.HFiveActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ManagerFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    private OnFragmentInteractionListener listener;

    private GridView gridView;

    private ModuleAdapter adapter;
    /**
     * Backs both the adapter and onItemClick; updateUi replaces it, so click positions index the
     * latest build.
     */
    private List<AuthorityModuleBean> modules;
    /**
     * Cached layout, kept across view recreation so the grid and its adapter survive.
     */
    private View rootView;

    public ManagerFragment() {
        // Required empty public constructor
    }

    /**
     * If the purview list is null, adapter stays null and the grid gets no adapter until updateUi
     * creates it once the list is available.
     */
    private void setupGrid() {
        ArrayList<LevelListInfo> purview_list = MagicianUserInfo.getInstance(
                AppLoader.getInstance()).getPurview_list();
        if (purview_list != null) {
            modules = buildModuleList(purview_list);
            adapter = new ModuleAdapter(modules);
        }
        gridView.setAdapter(adapter);
        // The click listener is set even when no adapter was created.
        gridView.setOnItemClickListener(this);
    }

    private void bindViews() {
        gridView = (GridView) rootView.findViewById(R.id.oa_grid_id);
    }

    public static ManagerFragment newInstance() {
        return new ManagerFragment();
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // The press is forwarded only when a listener is set; otherwise it is dropped.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate, bind and fill the grid only the first time; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manager, container, false);
            bindViews();
            setupGrid();
        }
        else {
            // A reused view can still be attached to its previous container, and Android lets a
            // view have only one parent, so it is detached before being returned.
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes modules directly, so modules must be the list the adapter currently
        // shows. The module id is only used when the tile has no path.
        openModule(modules.get(position).getModule_id(), position, modules.get(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MainActivity; the step is skipped while the fragment is
        // detached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStateBarVisibility(View.VISIBLE);
        }
        updateUi();
    }

    /**
     * With no purview list the grid keeps its old tiles. If an adapter exists it gets the new
     * list; otherwise one is created once gridView is bound, which covers the case where setupGrid
     * found no list.
     */
    public void updateUi() {
        ArrayList<LevelListInfo> purview_list = MagicianUserInfo.getInstance(
                AppLoader.getInstance()).getPurview_list();
        if (purview_list != null) {
            modules = buildModuleList(purview_list);
            if (adapter != null) {
                adapter.setData(modules);
            } else if (gridView != null) {
                adapter = new ModuleAdapter(modules);
                gridView.setAdapter(adapter);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Three nested loops: top entries with parent_module_id 100003, their children with 201018,
     * then every child of those. For example, a 100003 entry whose 201018 child holds 301022 and
     * 20101801 yields two tiles in that order. Child lists are read without a null check, so they
     * must be non-null. Null or empty input returns an empty list.
     */
    private List<AuthorityModuleBean> buildModuleList(List<LevelListInfo> lists) {
        List<AuthorityModuleBean> moduleBeanList = new ArrayList<AuthorityModuleBean>();
        if (lists != null && lists.size() > 0) {
            for (int i = 0, length = lists.size(); i < length; i++) {
                if (lists.get(i).getParent_module_id() == 100003) {

                    for (int j = 0; j < lists.get(i).getChild_list().size(); j++) {
                        if (lists.get(i).getChild_list().get(j).getParent_module_id() == 201018) {
                            for (int x = 0; x < lists.get(i).getChild_list().get(j)
                                    .getChild_list().size(); x++) {
                                // 第三层
                                ChildLevelInfo info = lists.get(i).getChild_list()
                                        .get(j).getChild_list().get(x);
                                AuthorityModuleBean bean = createModuleBean(
                                        info.getParent_module_id(),
                                        info.getParent_module_name(), info);
                                if (bean != null) {
                                    moduleBeanList.add(bean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return moduleBeanList;
    }

    /**
     * An entry with a non-empty ArdClass takes its name, icon URL and path from its menu fields.
     * Otherwise only ids 301022 and 20101801 get a local icon and the passed name.
     */
    private AuthorityModuleBean createModuleBean(int id, String name, ChildLevelInfo module) {
        AuthorityModuleBean bean = new AuthorityModuleBean();
        bean.setModule_id(id);
        if (!TextUtils.isEmpty(module.getArdClass())) {
            bean.setModule_name(module.getMenuIconTitle());
            bean.setIcon_resource_url(module.getMenuIconUrl());
            bean.setModule_path(module.getArdClass());
        }
        else {
            switch (id) {
            case 301022:
                bean.setIcon_resource_id(R.mipmap.oa_downup_card);
                bean.setModule_name(name);
                break;

            case 20101801:
                bean.setIcon_resource_id(R.mipmap.oa_downclock_check);
                bean.setModule_name(name);
                break;
            }
        }
        // null means "leave off the grid". This covers ids with no case and entries whose menu
        // title is empty.
        if (org.apache.http.util.TextUtils.isEmpty(bean.getModule_name())) {
            bean = null;
        }
        return bean;
    }

    /**
     * Inflates a new tile view for every position; convertView is not reused.
     */
    private class ModuleAdapter extends BaseDataAdapter<AuthorityModuleBean, String> {

        public ModuleAdapter(List<AuthorityModuleBean> items) {
            super(items);
        }

        @Override
        public List<AuthorityModuleBean> getData() {
            return items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(AppLoader.getInstance(),
                    R.layout.top_gridview_item, null);

            AuthorityModuleBean module = items.get(position);
            ImageView iv_module_icon = (ImageView) view.findViewById(R.id.iv_module_icon);
            // With no icon URL the tile uses icon_resource_id. Otherwise the URL is loaded, with
            // top_enter_order1 passed as the resource argument.
            if (TextUtils.isEmpty(module.getIcon_resource_url())) {
                iv_module_icon.setImageResource(module.getIcon_resource_id());
            }
            else {
                ColorUtils.loadImageBitmap(ManagerFragment.this.getContext(), module.getIcon_resource_url(),
                        iv_module_icon, R.mipmap.top_enter_order1);
            }
            TextView tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
            tv_module_name.setText(module.getModule_name());

            TextView iv_point = (TextView) view.findViewById(R.id.iv_point);
            // The point marker shows only for a positive new_message_count.
            iv_point.setVisibility(module.getNew_message_count() > 0 ? View.VISIBLE
                    : View.GONE);
            return view;
        }
    }

    /**
     * A non-empty module_path wins and opens HFiveActivity with the path under URL_PATH. Id 301022
     * opens ClassesDropCardActivity and 20101801 opens DownClockCheckActivity. Any other id leaves
     * intent null, so nothing starts.
     */
    private void openModule(int moduleFunctionId, int position, AuthorityModuleBean module) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = null;
        if (!org.apache.http.util.TextUtils.isEmpty(module.getModule_path())) {
            intent = new Intent(activity, HFiveActivity.class);
            intent.putExtra("URL_PATH", module.getModule_path());
        }
        else {
            switch (moduleFunctionId) {
            case 301022:
                intent = new Intent(activity, ClassesDropCardActivity.class);
                break;

            case 20101801:
                intent = new Intent(activity, DownClockCheckActivity.class);
                break;
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

}
