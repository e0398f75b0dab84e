/*
 * Hosts six tab pages behind a bottom navigation bar, plus a right-hand drawer where the user
 * picks third-level subjects for the current second-level subject. On start and on each new
 * intent, checkSubject reads the stored subject keys. With no second-level subject it opens
 * ChooseSubjectActivity; with no third-level selection it requests the third-level list and opens
 * the drawer; otherwise it shows the current tab. Confirming the drawer stores the chosen ids and
 * names, removes every tab fragment built so far and reselects the tab, so the pages rebuild for
 * the new subject. An EventBus subscription brings in a pending second-level choice or a request
 * to jump to a tab, and chooseSubjectBean carries that pending choice from the event through the
 * request to confirmation.
 */
package com.norbetro.yundingwangxiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.activity.CourseSeekActivity;
import com.norbetro.yundingwangxiao.adapter.DrawerLayoutAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.frament.CourseCourseFragment;
import com.norbetro.yundingwangxiao.frament.CourseDiscoverFragment;
import com.norbetro.yundingwangxiao.frament.CourseRecommendFragment;
import com.norbetro.yundingwangxiao.frament.MineFragment;
import com.norbetro.yundingwangxiao.frament.TestLibraryFragment;
import com.norbetro.yundingwangxiao.modle.CategoryThirdlyBean;
import com.norbetro.yundingwangxiao.modle.ChooseSubjectBean;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.VersionInformationBean;
import com.norbetro.yundingwangxiao.ui.live.LiveFragment;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主界面: 底部导航切换 推荐/课程/发现/题库/直播/我的, 右侧抽屉选择三级科目
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Request codes passed to get and post and matched in handlerRespSuccess; SAVE_CATEGORY_REQUST
     * has no branch there, so a successful save reply changes nothing on screen.
     */
    private static final int CATEGORY_BY_FATHER_REQUST = 1;
    private static final int GET_CONFIG_REQUST = 2;
    private static final int SAVE_CATEGORY_REQUST = 3;
    /**
     * The order of this array fixes the tab index used everywhere: position i in fragments and in
     * newTabFragment matches TAB_NAMES[i], so TAB_COURSE (1) is 课程 and TAB_LIVE (4) is 直播.
     */
    private static final String[] TAB_NAMES = {"推荐", "课程", "发现", "题库", "直播", "我的"};
    private static final int TAB_COURSE = 1;
    private static final int TAB_LIVE = 4;

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar navigationBar;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.linear_drawerlayout_end)
    LinearLayout linear_drawerlayout_end;
    @BindView(R.id.recyclerView_end)
    RecyclerView recyclerView_end;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_onClick)
    LinearLayout linear_onClick;

    /*切换科目时选择的二级科目, 确认前不保存*/
    public ChooseSubjectBean chooseSubjectBean;
    private DrawerLayoutAdapter drawerLayoutAdapter;
    /**
     * One fragment per tab, created only when that tab is first shown and set back to null when
     * the subject changes.
     */
    private final Fragment[] fragments = new Fragment[TAB_NAMES.length];
    /**
     * Last selected tab, -1 before any selection; checkSubject and affirmSubject fall back to tab
     * 0 while it is negative.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only while
        // this activity is alive.
        EventBus.getDefault().register(this);
        recyclerView_end.setLayoutManager(new LinearLayoutManager(this));
        for (String name : TAB_NAMES) {
            navigationBar.addItem(new BottomNavigationItem(R.drawable.ic_course_placeholder_figure, name));
        }
        navigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        navigationBar.setTabSelectedListener(this);
        // The bar builds its items from the added entries and the mode at initialise, so both must
        // be set before this call.
        navigationBar.initialise();
        // Fetched without progress text; the reply saves the contact value from the config under
        // QQ_OFFICIAL_CONTACT_INFORMATION for other screens to read.
        Map<String, String> config = new HashMap<>();
        config.put("appType", "1");
        get("https://app.example/interface/index/get-config", config, "", GET_CONFIG_REQUST, false);
        checkSubject();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every intent delivered to the running activity reruns the subject check, so coming back
        // here after a subject has been stored moves on to the drawer or to the pages.
        checkSubject();
    }

    /**
     * 没有二级科目先去选择, 没有三级科目在抽屉中选择, 都有则显示页面
     */
    private void checkSubject() {
        if (TextUtils.isEmpty(UserInfoManger.getSPInfo("fatherIdSecond"))) {
            Bundle bundle = new Bundle();
            bundle.putInt("activityType", 0);
            startActivity(ChooseSubjectActivity.class, bundle);
        } else if (TextUtils.isEmpty(UserInfoManger.getSPInfo("categoryIdS"))) {
            getCategoryThirdly();
        } else {
            // Both keys are set, so show the last tab, or tab 0 on first entry.
            onTabSelected(currentTab < 0 ? 0 : currentTab);
        }
    }

    /**
     * A pending choice counts only when it exists and its type is 1; in every other case callers
     * fall back to the values in stored preferences.
     */
    public boolean isChooseSubjectUsable() {
        return chooseSubjectBean != null && chooseSubjectBean.getType() == 1;
    }

    /**
     * 请求当前二级科目下的三级科目, 显示在抽屉中
     */
    public void getCategoryThirdly() {
        Map<String, String> map = new HashMap<>();
        // Uses the pending second-level id from a switch-subject event if there is one, else the
        // stored id, so the drawer lists children of the subject being switched to.
        map.put("fatherId", isChooseSubjectUsable() ? chooseSubjectBean.getFatherIdSecond() : UserInfoManger.getSPInfo("fatherIdSecond"));
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        post("https://www.school.example/yd-interface/category/category-by-father-v2", map, "正在加载...", CATEGORY_BY_FATHER_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == CATEGORY_BY_FATHER_REQUST) {
            CategoryThirdlyBean bean = JSON.parseObject(data, CategoryThirdlyBean.class);
            // The adapter is built once, from the first reply; later replies only refresh it
            // through notifyDataSet.
            if (drawerLayoutAdapter == null) {
                drawerLayoutAdapter = new DrawerLayoutAdapter(this, null, bean);
                recyclerView_end.setAdapter(drawerLayoutAdapter);
            }
            drawerLayoutAdapter.notifyDataSet(bean);
            // The drawer title follows the same pending-or-stored rule as the request, so the
            // title matches the list shown.
            tv_title.setText(isChooseSubjectUsable() ? chooseSubjectBean.getFirstName() : UserInfoManger.getSPInfo("firstName"));
            // The drawer opens after each reply, showing the list just loaded.
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (requestCode == GET_CONFIG_REQUST) {// 客服QQ
            UserInfoManger.setSpInfo(UserInfoManger.QQ_OFFICIAL_CONTACT_INFORMATION, JSON.parseObject(data, VersionInformationBean.class).getQq());
        }
    }

    @OnClick({R.id.tv_affirm, R.id.tv_cancel, R.id.linear_back, R.id.linear_onClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                affirmSubject();
                break;
            case R.id.tv_cancel:
            case R.id.linear_back:
                // Cancelling drops the pending choice, so the stored subject stays in force and
                // the next request uses it again.
                chooseSubjectBean = null;
                drawerLayout.closeDrawer(GravityCompat.END);
                break;
            case R.id.linear_onClick:
                startActivity(CourseSeekActivity.class, null);
                break;
        }
    }

    /**
     * 保存选择的科目: 必修和选中的三级科目的 id、名称按同一顺序逗号分隔, 各页面按新科目重新加载
     */
    private void affirmSubject() {
        // Nothing can be saved before the first third-level list has arrived and created the
        // adapter.
        if (drawerLayoutAdapter == null) {
            return;
        }
        // A pending second-level choice is written to storage only here, at confirmation, together
        // with the third-level picks.
        if (isChooseSubjectUsable()) {
            UserInfoManger.setSpInfo("categorySecond", chooseSubjectBean.getCategorySecond());
            UserInfoManger.setSpInfo("fatherIdSecond", chooseSubjectBean.getFatherIdSecond());
            UserInfoManger.setSpInfo("nameSecond", chooseSubjectBean.getNameSecond());
            UserInfoManger.setSpInfo("firstName", chooseSubjectBean.getFirstName());
            chooseSubjectBean = null;
        }
        // ids and names grow in step, so position k in categoryIdS and in categoryList names the
        // same item. For example, required items A and B plus checked item C give "idA,idB,idC"
        // and "A,B,C", with required items always first.
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        CategoryThirdlyBean bean = drawerLayoutAdapter.bean;
        if (bean.getDefaultCategoryList() != null) {
            for (CategoryThirdlyBean.DefaultCategoryListBean item : bean.getDefaultCategoryList()) {
                ids.add(item.getId());
                names.add(item.getName());
            }
        }
        if (bean.getCategoryList() != null) {
            for (CategoryThirdlyBean.CategoryListBean item : bean.getCategoryList()) {
                if (item.isCheck()) {
                    ids.add(item.getId());
                    names.add(item.getName());
                }
            }
        }
        // With no required items and nothing checked, both keys become empty strings, and
        // checkSubject and onTabSelected then treat the third-level subject as unset.
        UserInfoManger.setSpInfo("categoryIdS", TextUtils.join(",", ids));
        UserInfoManger.setSpInfo("categoryList", TextUtils.join(",", names));
        Map<String, String> map = new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("categoryIds", TextUtils.join(",", ids));
        // The save is sent without progress text, and the local rebuild below goes ahead without
        // waiting for its reply.
        post("https://www.school.example/yd-interface/category/save-member-category", map, "", SAVE_CATEGORY_REQUST, false);
        drawerLayout.closeDrawer(GravityCompat.END);
        // Removing instead of hiding discards every page built for the old subject; commitNow
        // finishes the removal before onTabSelected adds a fresh fragment for the current tab.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.remove(fragments[i]);
                fragments[i] = null;
            }
        }
        transaction.commitNow();
        onTabSelected(currentTab < 0 ? 0 : currentTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenBusBean bean) {
        switch (bean.getMessageCode()) {
            case 8:// 切换科目: 选了二级科目, 在抽屉中选三级
                chooseSubjectBean = (ChooseSubjectBean) bean.getData();
                getCategoryThirdly();
                break;
            case 16:
            case 17:// 去购买: 显示课程列表
                navigationBar.selectTab(TAB_COURSE);
                break;
            case 18:// 更多直播
                navigationBar.selectTab(TAB_LIVE);
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The position is recorded even when no subject is stored, so this tab is the one shown
        // once checkSubject or affirmSubject later reselects it.
        currentTab = position;
        if (TextUtils.isEmpty(UserInfoManger.getSPInfo("categoryIdS"))) {
            return;
        }
        // Hides every existing page, then shows or adds only the chosen one, so the other pages
        // keep their state; commitNow applies this at once, before the next selection.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = newTabFragment(position);
            transaction.add(R.id.fl_content, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commitNow();
    }

    /**
     * The index follows TAB_NAMES; any position other than 0 to 4, including 5, yields the mine
     * page.
     */
    private Fragment newTabFragment(int position) {
        switch (position) {
            case 0:
                return new CourseRecommendFragment();
            case 1:
                return CourseCourseFragment.newInstance();
            case 2:
                return CourseDiscoverFragment.newInstance();
            case 3:
                return new TestLibraryFragment();
            case 4:
                return new LiveFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
