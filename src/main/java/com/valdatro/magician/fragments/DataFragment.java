/*
 * Shows two grids of report modules built from the signed-in user's purview list, and opens the
 * matching screen when a tile is tapped. The purview tree is read from MagicianUserInfo and
 * filtered under parent module 100002: children of 10000201 feed the data grid and children of
 * 10000202 feed the busy grid. Each leaf becomes an AuthorityModuleBean through createDataModule
 * or createBusyModule. bindAdapters runs once per inflated view and updateUi on every resume, so
 * both lists are rebuilt from current purview data. Taps go through onItemClick to openModule,
 * which starts a web page activity when the bean has a path and otherwise picks a native activity
 * by module id.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.activities.BusinessReportAnalyzeActivity;
import com.valdatro.magician.activities.ClientAnalyzeActivity;
import com.valdatro.magician.activities.CollectMoneyStaticActivity;
import com.valdatro.magician.activities.CustormTrafficActivity;
import com.valdatro.magician.activities.HFiveActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.activities.MemberStatisticActivity;
import com.valdatro.magician.activities.NewBussinessStaticActivity;
import com.valdatro.magician.activities.NewRankListActivity;
import com.valdatro.magician.activities.ProjSellStaticActivity;
import com.valdatro.magician.activities.TechUpClockStaticActivity;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.widget.AdapterGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class DataFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    /**
     * Inflated once and kept across view recreation; onCreateView hands back this same view
     * instead of inflating again.
     */
    private View rootView;

    private FragmentInteractionListener listener;

    /**
     * Each adapter wraps the matching module list; updateUi either swaps its data or, while it is
     * still null, creates it then.
     */
    private DataModuleAdapter dataAdapter;
    private DataModuleAdapter busyAdapter;
    private AdapterGridView dataGrid;
    private AdapterGridView busyGrid;
    /**
     * Must stay aligned with the rows in dataGrid's adapter, because onItemClick indexes this list
     * with the tapped position; updateUi passes the same new list to setData to keep them in step.
     */
    private List<AuthorityModuleBean> dataModules;
    private List<AuthorityModuleBean> busyModules;
    List<AuthorityModuleBean> moduleBeanList = null;

    /**
     * Runs once per inflated root view. When the purview list is null, the adapters stay null and
     * both grids get no adapter until updateUi creates them once the list is available.
     */
    private void bindAdapters(){
        ArrayList<LevelListInfo> levelListInfos = MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list();

        if (levelListInfos != null) {
            dataModules = buildDataModules(levelListInfos);
            busyModules = buildBusyModules(levelListInfos);

            dataAdapter = new DataModuleAdapter(dataModules);
            busyAdapter = new DataModuleAdapter(busyModules);
        }

        dataGrid.setAdapter(dataAdapter);
        busyGrid.setAdapter(busyAdapter);

        // Both grids share this fragment as click listener; onItemClick tells them apart by
        // comparing the parent view.
        dataGrid.setOnItemClickListener(this);
        busyGrid.setOnItemClickListener(this);

    }

    private void findViews(){
        dataGrid = (AdapterGridView)rootView.findViewById(R.id.data_grid_id);
        busyGrid = (AdapterGridView)rootView.findViewById(R.id.busy_grid_id);
    }

    /**
     * Takes no arguments; the tiles come from the purview list when the view is created, not from
     * fragment arguments.
     */
    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();

        return fragment;
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // Nothing is forwarded while no listener is set.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_data, container, false);

            // findViews must run first, since bindAdapters sets adapters and listeners on the
            // grids it looks up.
            findViews();
            bindAdapters();
        }else  {
            // A view can have only one parent, so the kept root is detached from its old container
            // before being returned; adding a view that is still attached throws
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if(parent != null && parent instanceof ViewGroup) {
                ViewGroup parentNew = (ViewGroup) parent;
                parentNew.removeView(rootView);
            }
        }

        return rootView;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Identity comparison picks the list that backs the tapped grid. For example, position 2
        // in busyGrid opens busyModules.get(2), passing its module id and the bean itself.
        if (parent == dataGrid) {
            openModule(dataModules.get(position).getModule_id(), position, dataModules.get(position));

        } else if (parent == busyGrid) {

            openModule(busyModules.get(position).getModule_id(), position, busyModules.get(position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity for this cast to succeed.
        if (getActivity() != null)  ((MainActivity) getActivity()).setStateBarVisibility(View.VISIBLE);
        // Runs on every resume, so changes to the purview list since the last visit show up in
        // both grids.
        updateUi();
    }

    public void updateUi() {
        ArrayList<LevelListInfo> levelListInfos = MagicianUserInfo.getInstance
                (AppLoader.getInstance()).getPurview_list();
        // With no purview list the adapters keep whatever rows they already had.
        if (levelListInfos != null) {
            dataModules = buildDataModules(levelListInfos);
            busyModules = buildBusyModules(levelListInfos);

            // If bindAdapters ran without data the adapter is still null, so it is created here;
            // the grid check covers a call before the view exists, as updateUi is public.
            if (dataAdapter != null) {
                dataAdapter.setData(dataModules);
            } else if (dataGrid != null) {
                dataAdapter = new DataModuleAdapter(dataModules);
                dataGrid.setAdapter(dataAdapter);
            }
            if (busyAdapter != null) {
                busyAdapter.setData(busyModules);
            } else if (busyGrid != null) {
                busyAdapter = new DataModuleAdapter(busyModules);
                busyGrid.setAdapter(busyAdapter);
            }
        }
    }
    /*
        设置权限模块
         */
    private List<AuthorityModuleBean> buildDataModules(List<LevelListInfo> levelListInfos){
        // Walks three levels: top entries with parent module id 100002, their children with id
        // 10000201, and every grandchild of those, each becoming at most one tile in list order.
        // Null or empty input returns an empty list, never null. Grandchildren that
        // createDataModule rejects are skipped, so the result can be shorter than the leaf count.
        List<AuthorityModuleBean> moduleBeanList = new ArrayList<AuthorityModuleBean>();

        if (levelListInfos != null && levelListInfos.size() > 0){
            for (int i = 0; i < levelListInfos.size(); i++) {
                if(levelListInfos.get(i).getParent_module_id() == 100002 ){

                    for (int j = 0; j < levelListInfos.get(i).getChild_list().size(); j++) {

                        if ( levelListInfos.get(i).getChild_list().get(j).getParent_module_id() == 10000201){

                            for (int k = 0; k < levelListInfos.get(i).getChild_list().get(j).getChild_list().size(); k++) {

                                // The leaf's own parent_module_id and parent_module_name serve as
                                // the tile's id and fallback name.
                                AuthorityModuleBean tag = createDataModule(
                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_id(),
                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_name(),

                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k));
                                if (tag != null) {
                                    moduleBeanList.add(tag);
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
     * A non-empty module path takes priority over the id and is sent to HFiveActivity as URL_PATH.
     * Otherwise the id picks a native screen, and the switch covers ids from both grids; an id
     * with no case leaves intent null, so the tap does nothing.
     */
    private void openModule(int moduleId, int index, AuthorityModuleBean tag) {
        FragmentActivity activity = getActivity();
        // Returns early once the fragment is detached, since building an Intent needs the activity
        // as context.
        if (activity == null) return;
        Intent intent = null;
        if(!TextUtils.isEmpty(tag.getModule_path())){
            intent = new Intent(activity, HFiveActivity.class);
            intent.putExtra("URL_PATH",tag.getModule_path());

        }else {
            switch (moduleId){
                case 1000020101:
                    intent = new Intent(activity, CollectMoneyStaticActivity.class);
                    break;
                case 1000020102:
                    intent = new Intent(activity, CustormTrafficActivity.class);
                    break;
                case 1000020103:
                    intent = new Intent(activity, ProjSellStaticActivity.class);
                    break;
                case 1000020104:
                    intent = new Intent(activity, TechUpClockStaticActivity.class);
                    break;
                case 1000020105:
                    intent = new Intent(activity, MemberStatisticActivity.class);
                    break;
                case 201006:
                    intent = new Intent(activity, NewBussinessStaticActivity.class);
                    break;
                case 1000020201:
                    intent = new Intent(activity, BusinessReportAnalyzeActivity.class);
                    break;
                case 1000020202:
                    intent = new Intent(activity, ClientAnalyzeActivity.class);
                    break;
                case 1000020203:
                    intent = new Intent(activity, NewRankListActivity.class);
                    break;
                default:
                    break;
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
    /**
     * Builds one tile from a leaf. A non-empty ArdClass makes a remote tile: name from
     * MenuIconTitle, icon URL from MenuIconUrl, and ArdClass stored as the path that openModule
     * later opens in HFiveActivity. Otherwise the id must match a case to get a local icon and the
     * passed name. Example: id 1000020102 with empty ArdClass gets data_custorm_traffic and its
     * name, while id 1000020201 with empty ArdClass matches no case, keeps no name and returns
     * null.
     */
    private AuthorityModuleBean createDataModule(int moduleId, String name, ChildLevelInfo levelInfo) {
        AuthorityModuleBean tag = new AuthorityModuleBean();
        tag.setModule_id(moduleId);
        if(!android.text.TextUtils.isEmpty(levelInfo.getArdClass())){
            tag.setModule_name(levelInfo.getMenuIconTitle());
            tag.setIcon_resource_url(levelInfo.getMenuIconUrl());
            tag.setModule_path(levelInfo.getArdClass());
        }else {
            switch (moduleId){
                case 1000020101:
                    tag.setIcon_resource_id(R.mipmap.data_money_traffic);
                    tag.setModule_name(name);
                    break;
                case 1000020102:
                    tag.setIcon_resource_id(R.mipmap.data_custorm_traffic);
                    tag.setModule_name(name);
                    break;
                case 1000020103:
                    tag.setIcon_resource_id(R.mipmap.data_busydata_traffic);
                    tag.setModule_name(name);
                    break;
                case 1000020104:
                    tag.setIcon_resource_id(R.mipmap.data_clock_traffic);
                    tag.setModule_name(name);
                    break;
                case 1000020105:
                    tag.setIcon_resource_id(R.mipmap.data_member_traffic);
                    tag.setModule_name(name);
                    break;
                case 201006:
                    tag.setIcon_resource_id(R.mipmap.data_busy_traffic);
                    tag.setModule_name(name);
                    break;
                default:
                    break;
            }
        }

        // A null or empty name rejects the tile, whether it comes from an unmatched id, an empty
        // menu title or an empty passed name.
        if (TextUtils.isEmpty(tag.getModule_name())) {
            return null;
        }
        return tag;
    }

    private List<AuthorityModuleBean> buildBusyModules(List<LevelListInfo> levelListInfos){
        // Same walk as buildDataModules, but under child id 10000202, with leaves built by
        // createBusyModule.
        List<AuthorityModuleBean> moduleBeanList = new ArrayList<AuthorityModuleBean>();

        if (levelListInfos != null && levelListInfos.size() > 0){
            for (int i = 0; i < levelListInfos.size(); i++) {
                if(levelListInfos.get(i).getParent_module_id() == 100002 ){

                    for (int j = 0; j < levelListInfos.get(i).getChild_list().size(); j++) {

                        if ( levelListInfos.get(i).getChild_list().get(j).getParent_module_id() == 10000202){

                            for (int k = 0; k < levelListInfos.get(i).getChild_list().get(j).getChild_list().size(); k++) {

                                AuthorityModuleBean tag = createBusyModule(
                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_id(),
                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k).getParent_module_name(),
                                        levelListInfos.get(i).getChild_list().get(j).getChild_list().get(k));
                                if (tag != null) {
                                    moduleBeanList.add(tag);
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
     * Same rules as createDataModule with its own id cases; an id such as 1000020101 that only the
     * data grid handles returns null here unless ArdClass is set.
     */
    private AuthorityModuleBean createBusyModule(int moduleId, String name, ChildLevelInfo levelInfo) {
        AuthorityModuleBean tag = new AuthorityModuleBean();
        tag.setModule_id(moduleId);
        if(!android.text.TextUtils.isEmpty(levelInfo.getArdClass())){
            tag.setModule_name(levelInfo.getMenuIconTitle());
            tag.setIcon_resource_url(levelInfo.getMenuIconUrl());
            tag.setModule_path(levelInfo.getArdClass());
        }else {
            switch (moduleId){
                case 1000020201:
                    tag.setIcon_resource_id(R.mipmap.analysis_busy);
                    tag.setModule_name(name);
                    break;
                case 1000020202:
                    tag.setIcon_resource_id(R.mipmap.analysis_custorm);
                    tag.setModule_name(name);
                    break;
                case 1000020203:
                    tag.setIcon_resource_id(R.mipmap.analysis_rank);
                    tag.setModule_name(name);
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(tag.getModule_name())) {
            return null;
        }
        return tag;
    }

    /**
     * Binds AuthorityModuleBean tiles to top_gridview_item rows; the backing list is the inherited
     * items field, which setData replaces.
     */
    private class DataModuleAdapter  extends BaseDataAdapter<AuthorityModuleBean,String> {
        public DataModuleAdapter(List<AuthorityModuleBean> itemList) {
            super(itemList);
        }

        @Override
        public List<AuthorityModuleBean> getData() {
            return items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = View.inflate(AppLoader.getInstance(), R.layout.top_gridview_item, null);
            AuthorityModuleBean moduleEntity = items.get(position);

            ImageView icon = (ImageView) rowView.findViewById(R.id.iv_module_icon);
            // A URL icon is loaded through ColorUtils with top_enter_order1 as fallback image;
            // without a URL the local resource id set in createDataModule or createBusyModule is
            // shown.
            if(android.text.TextUtils.isEmpty(moduleEntity.getIcon_resource_url())){
                icon.setImageResource(moduleEntity.getIcon_resource_id());
            }else {
                ColorUtils.loadImageBitmap(DataFragment.this.getContext(), moduleEntity.getIcon_resource_url(), icon, R.mipmap.top_enter_order1);
            }
            TextView text = (TextView) rowView.findViewById(R.id.tv_module_name);
            text.setText(moduleEntity.getModule_name());
            TextView pointView = (TextView) rowView.findViewById(R.id.iv_point);
            // The dot shows only for a positive new_message_count; zero or below hides it with
            // GONE, so it takes no space.
            if (moduleEntity.getNew_message_count() > 0) {
                pointView.setVisibility(View.VISIBLE);
            } else {
                pointView.setVisibility(View.GONE);
            }

            return rowView;
        }

    }

    /**
     * Implemented by a host that wants the Uri passed to onButtonPressed.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
