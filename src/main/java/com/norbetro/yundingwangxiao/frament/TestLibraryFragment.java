/*
 * Shows the question-bank screen: a title for the selected category, the user's question count and
 * accuracy, and a list of index columns, plus two popups for switching category and for opening
 * the collect or mistakes pages. The selected category's name and id live in user preferences;
 * setTitle and refreshData write them, and every request reads the id from there. Loading runs as
 * a chain: the count request (code 2) fills the counts and then starts the column request (code
 * 1), whose result replaces the adapter's list. A sticky event with code 2 marks the counts stale,
 * and the next onResume refetches them alone with code 3. Both popups share one PopupWindow field,
 * and each show method returns early while it is open, so only one popup is on screen at a time.
 */
package com.norbetro.yundingwangxiao.frament;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CollectActivity;
import com.norbetro.yundingwangxiao.activity.MistakesActivity;
import com.norbetro.yundingwangxiao.adapter.PopuChoiceSubjectAdapter;
import com.norbetro.yundingwangxiao.adapter.TestLibraryAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.IndexColumn;
import com.norbetro.yundingwangxiao.modle.QuestionCountBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.RecycleViewDivider;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.bar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the dismiss listener for the "more" popup, which resets the window dimming, as a
 * dialog dismiss listener, and as the click listener for rows inside both popups.
 */
@NBSInstrumented
public class TestLibraryFragment extends BaseFragment implements PopupWindow.OnDismissListener, DialogInterface.OnDismissListener, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_more)
    LinearLayout linear_more;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.linear_choice_subject)
    LinearLayout linear_choice_subject;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_questionCount)
    TextView tv_questionCount;
    @BindView(R.id.tv_accuracy)
    TextView tv_accuracy;

    /**
     * Adapter for the category popup list; it is built once in initData, receives this fragment as
     * its last argument, and is reused by every category popup that is opened.
     */
    PopuChoiceSubjectAdapter popuChoiceSubject;

    /**
     * Holds whichever popup is currently open; showPopuMore and showChoiceSubject each replace it,
     * and refreshData and onClick dismiss it through this field.
     */
    private PopupWindow popupWindow = null;
    /**
     * The host activity's window, set by showPopuMore and read by setBackgroundAlpha and onDismiss
     * to dim it and then restore it.
     */
    private Window mWindow = null;
    private CustomDialog dialog;

    /**
     * Request codes passed to get and matched in handlerRespSuccess: 1 loads the columns, 2 loads
     * the counts and then the columns, 3 reloads only the counts.
     */
    private static final int INDEX_INDEX_COLUMN_REQUST = 1;
    private static final int INDEX_QUESTION_COUNT_REQUST = 2;
    private static final int INDEX_QUESTION_COUNT_REQUST_R = 3;

    TestLibraryAdapter mTestLibraryAdapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<IndexColumn> indexColumnData;
    /**
     * Backing list of category names for the popup adapter, refilled each time the category popup
     * opens.
     */
    private List<String> datas;
    private ImmersionBar mImmersionBarDialog=null;
    /**
     * Set to 2 by a matching event and reset to 0 by the next onResume after it triggers a
     * refresh.
     */
    private int eventWhat = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_library;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        // Because onEvent is sticky, a code-2 event posted before this registration is delivered
        // as soon as the fragment registers. The registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        datas = new ArrayList<String>();
        indexColumnData = new ArrayList<IndexColumn>();
        // Stores the category id in preferences when falling back to the first category, and every
        // request reads that id.
        setTitle();
        mTestLibraryAdapter = new TestLibraryAdapter(mContext, R.layout.item_test_library, indexColumnData);
        popuChoiceSubject = new PopuChoiceSubjectAdapter(mContext, R.layout.item_popu_choice_subject_t, datas, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mTestLibraryAdapter);
    }

    @Override
    public void requestData() {
        // Starts the loading chain with a count request under code 2; its success handler then
        // requests the columns.
        getIndexQuestionCount(INDEX_QUESTION_COUNT_REQUST);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the counts only after a code-2 event has arrived. Resetting the flag keeps
        // later resumes from repeating the request.
        if (eventWhat == 2) {
            getIndexQuestionCounts(INDEX_QUESTION_COUNT_REQUST_R);
            eventWhat = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EvenBusBean message) {
        // Only message code 2 is acted on, and it defers the refresh to onResume instead of
        // fetching here.
        if (message != null && message.getMessageCode() == 2) {
            eventWhat = 2;
        }
    }

    @OnClick({R.id.linear_more, R.id.linear_choice_subject})
    public void onClicks(View view) {

        switch (view.getId()) {
            case R.id.linear_more:
                showPopuMore(iv_more);
                break;
            case R.id.linear_choice_subject:
                showChoiceSubject(relativeLayout);
                break;
        }

    }

    /**
     * Takes the title from the stored category name. It falls back to the first entry of the
     * stored list when no name is saved or the saved name is no longer in the list. On fallback it
     * also saves that name and the first id, which relies on the name and id lists being in the
     * same order. If the fallback list is empty, the title and the preferences stay unchanged.
     */
    private void setTitle() {
        if (TextUtils.isEmpty(UserInfoManger.getSPInfo("categoryName"))) {
            if (getCategoryName() != null && getCategoryName().size() > 0) {
                tv_title.setText(getCategoryName().get(0));
                UserInfoManger.setSpInfo("categoryName", tv_title.getText().toString());
                if (getCategoryIDS() != null && getCategoryIDS().size() > 0) {
                    UserInfoManger.setSpInfo("categoryId", this.getCategoryIDS().get(0));
                }
            }

        } else {
            if (isCategoryNameExist(UserInfoManger.getSPInfo("categoryName"))) {
                tv_title.setText(UserInfoManger.getSPInfo("categoryName"));
            } else {
                if (getCategoryName() != null && getCategoryName().size() > 0) {
                    tv_title.setText(getCategoryName().get(0));
                    UserInfoManger.setSpInfo("categoryName", tv_title.getText().toString());
                    if (getCategoryIDS() != null && getCategoryIDS().size() > 0) {
                        UserInfoManger.setSpInfo("categoryId", this.getCategoryIDS().get(0));
                    }
                }
            }

        }


    }

    /**
     * Handles a category pick. position indexes the comma-separated id list, which runs parallel
     * to the name list. Picking the name already shown skips saving and reloading, but the popup
     * is still dismissed.
     */
    public void refreshData(String name, int position) {
        if (!name.equals(tv_title.getText().toString())) {
            tv_title.setText(name);
            UserInfoManger.setSpInfo("categoryName", tv_title.getText().toString());
            // The size check keeps a position past the end of the id list from throwing; in that
            // case the name is saved but the stored id is left unchanged.
            if (getCategoryIDS() != null && getCategoryIDS().size() > position) {
                UserInfoManger.setSpInfo("categoryId", this.getCategoryIDS().get(position));
            }
            getIndexQuestionCount(INDEX_QUESTION_COUNT_REQUST);
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private List<String> getCategoryName() {
        // Reads and splits the stored comma-separated names again on every call. Arrays.asList
        // returns a fixed-size list, so callers copy it before adding to it, as showChoiceSubject
        // does with datas.
        List<String> categoryNames = Arrays.asList(UserInfoManger.getSPInfo("categoryList").split(","));
        return categoryNames;
    }

    private List<String> getCategoryIDS() {
        List<String> categoryIDS = Arrays.asList(UserInfoManger.getSPInfo("categoryIdS").split(","));
        return categoryIDS;
    }

    /**
     * Linear search using exact, case-sensitive equals; each call to getCategoryName inside the
     * loop splits the preference string again.
     */
    private boolean isCategoryNameExist(String name) {
        boolean isCategoryName = false;
        if (getCategoryName() != null && getCategoryName().size() > 0) {
            for (int i = 0; i < getCategoryName().size(); i++) {
                if (getCategoryName().get(i).equals(name)) {
                    isCategoryName = true;
                    break;
                }
            }
        }

        return isCategoryName;
    }

    public void showPopuMore(View view) {

        // Returns early while any popup is open, so the two popups never stack.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated only to reach its context, which is cast to Activity to get the window; if that
        // context is not an Activity the cast throws.
        View view_w = LayoutInflater.from(mContext).inflate(R.layout.fragment_test_library, null);
        mWindow = ((Activity) view_w.getContext()).getWindow(); //取得popuwindow弹出的activity的window
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the activity window. onDismiss undoes this when the popup closes, which is why this
        // popup registers the fragment as its dismiss listener.
        setBackgroundAlpha();


        View view_pop = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_testlibrary_more, null);
        popupWindow = new PopupWindow(view_pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background drawable set, outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Scanle);
        // Measured before showing so its width is known for the x offset below.
        view_pop.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The x offset lines up the popup's right edge with the anchor's right edge: a 300px popup
        // on a 60px anchor gives -300 + 60 = -240. The y offset places it 20px below the anchor.
        popupWindow.showAsDropDown(view, -view_pop.getMeasuredWidth() + view.getMeasuredWidth(), 20);
        popupWindow.setOnDismissListener(this);
        // Wires the collect and mistakes rows to this fragment's onClick.
        showPopuMoreListener(view_pop);

    }

    private void showPopuMoreListener(View view) {
        view.findViewById(R.id.linear_collect).setOnClickListener(this);
        view.findViewById(R.id.linear_mistakes).setOnClickListener(this);
    }

    private void showPopuChoiceSubjectListener(View view) {
        // A tap on this backdrop view only dismisses the popup, since onClick has no case for its
        // id.
        view.findViewById(R.id.linear_view).setOnClickListener(this);
    }

    public void showChoiceSubject(View view) {

        // Same guard as showPopuMore: nothing happens while a popup is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view_pop = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_choice_subject, null);
        LinearLayout linear_content = view_pop.findViewById(R.id.linear_content);
        RecyclerView mRecyclerView = view_pop.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 1.0f), ContextCompat.getColor(mContext, R.color.recycleView_line)));
        // Reuses the shared adapter; its contents come from datas below.
        mRecyclerView.setAdapter(popuChoiceSubject);

        // Refilled from preferences each time, so the list matches the currently stored category
        // names.
        datas.clear();
        datas.addAll(getCategoryName());
        popuChoiceSubject.setDatas(datas);

        // Full-screen popup anchored below the header. Unlike the "more" popup, it neither dims
        // the window nor registers a dismiss listener.
        popupWindow = new PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Top);
        popupWindow.showAsDropDown(view, 0, 0);

        // limit the subject list to two thirds of the screen height
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxHeight = dm.heightPixels * 2 / 3;
        // measure(0, 0) uses UNSPECIFIED specs, which gives the content's natural height. On a
        // 1920px-tall screen maxHeight is 1280, so a list measuring 1500px is clamped to 1280 and
        // set to the screen width, while a shorter list keeps its own size.
        linear_content.measure(0, 0);
        if (linear_content.getMeasuredHeight() >= maxHeight) {
            ViewGroup.LayoutParams layoutParams = linear_content.getLayoutParams();
            layoutParams.height = maxHeight;
            layoutParams.width = dm.widthPixels;
            linear_content.setLayoutParams(layoutParams);
        }
        // Sets the slide-in animation on the content, then hooks up the backdrop tap that closes
        // the popup.
        linear_content.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_top_in));
        showPopuChoiceSubjectListener(view_pop);
    }

    public void showActivateQuestion() {
        // Both buttons only cancel the dialog. The dialog is the screen width minus 60px wide and
        // as tall as its content measured.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()){
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                    case R.id.tv_affirm:
                        dialog.cancel();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        View activateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_activate_question, null);
        activateView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dialog=new CustomDialog.Builder(mContext)
                .setView(activateView)
                .setWidthPX(dm.widthPixels - 60)
                .setHeightPX(activateView.getMeasuredHeight())
                .setDialogPosition(Gravity.CENTER)
                .cancelTouchout(true)
                .addViewOnclick(R.id.tv_cancel, mOnClickListener)
                .addViewOnclick(R.id.tv_affirm, mOnClickListener)
                .build();
        dialog.show();
    }

    //设置popuwindow弹出后，activity的背景色
    public void setBackgroundAlpha() {
        // Alpha 0.7 makes the whole activity window 30% transparent. This does nothing until
        // showPopuMore has set mWindow.
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = 0.7f;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = 1.0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the dialog immersion bar when one is held.
        if (mImmersionBarDialog != null) {
            mImmersionBarDialog.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by rows in both popups. Any tap first closes the current popup; collect and
        // mistakes then open their activities, and other ids only close it. The enter and exit
        // calls bracket the handler and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.linear_collect:
                startActivity(CollectActivity.class, null);
                break;
            case R.id.linear_mistakes:
                startActivity(MistakesActivity.class, null);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Column request under code 1, keyed only by the category id; its result replaces
     * indexColumnData.
     */
    private void getIndexColumn() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        get("https://www.edu-platform.example/yd-interface/index/index-column", params, "正在加载...", INDEX_INDEX_COLUMN_REQUST);
    }

    /**
     * Count request for the stored category and the logged-in user. Under code 2 its handler
     * chains the column request; under code 3 it does not.
     */
    private void getIndexQuestionCount(int requst) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/index/question-count", params, "正在加载...", requst);
    }

    /**
     * Same endpoint and parameters as getIndexQuestionCount, but sent through the get overload
     * with a trailing false; used for the refresh in onResume.
     */
    private void getIndexQuestionCounts(int requst) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/index/question-count", params, "正在加载...", requst, false);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String successJson) {
        switch (requestCode) {
            case INDEX_INDEX_COLUMN_REQUST: {
                List<IndexColumn> indexColumn = JSON.parseArray(successJson, IndexColumn.class);
                // A null or empty result leaves the previous columns on screen.
                if (indexColumn != null && indexColumn.size() > 0) {
                    indexColumnData.clear();
                    indexColumnData.addAll(indexColumn);
                    mTestLibraryAdapter.setDatas(indexColumnData);
                }
                super.handlerRespSuccess(requestCode, successJson);
                break;
            }
            case INDEX_QUESTION_COUNT_REQUST: {
                QuestionCountBean questionCount = JSON.parseObject(successJson, QuestionCountBean.class);
                // Accuracy is correct answers over total as a percentage, rounded half-up to one
                // decimal. With 30 questions and 7 errors there are 23 correct, and 2300/30 =
                // 76.67 is shown as "76.7%". If errors reach the total, it shows "0%". A null
                // result or a zero count shows "0" and "0%".
                if (questionCount != null && questionCount.getQuestionCount() > 0) {

                    tv_questionCount.setText("" + questionCount.getQuestionCount());
                    int correctQuestionCount = questionCount.getQuestionCount() - questionCount.getErrorquestionCount();
                    if (correctQuestionCount <= 0) {
                        tv_accuracy.setText("0%");
                    } else {
                        BigDecimal aqBig = new BigDecimal(correctQuestionCount * 100);
                        BigDecimal bqBig = new BigDecimal(questionCount.getQuestionCount());
                        BigDecimal accuracyQuestion = aqBig.divide(bqBig, 1, BigDecimal.ROUND_HALF_UP);
                        if (accuracyQuestion.floatValue() < 0) {
                            tv_accuracy.setText("0%");
                        } else {
                            tv_accuracy.setText(accuracyQuestion + "%");
                        }
                    }
                } else {
                    tv_questionCount.setText("0");
                    tv_accuracy.setText("0%");
                }
                // Runs whatever the count outcome, so the columns load after every code-2
                // response. This branch leaves the super call to the column branch.
                getIndexColumn();
                break;
            }
            // Applies the same display rules as code 2 but does not reload the columns. The
            // quotient is computed before the sign check, which gives the same output as the
            // code-2 branch.
            case INDEX_QUESTION_COUNT_REQUST_R: {
                QuestionCountBean mQuestionCount = JSON.parseObject(successJson, QuestionCountBean.class);
                if (mQuestionCount != null && mQuestionCount.getQuestionCount() > 0) {

                    tv_questionCount.setText("" + mQuestionCount.getQuestionCount());
                    int correctQuestionCount = mQuestionCount.getQuestionCount() - mQuestionCount.getErrorquestionCount();
                    BigDecimal aqBig = new BigDecimal(correctQuestionCount * 100);
                    BigDecimal bqBig = new BigDecimal(mQuestionCount.getQuestionCount());
                    BigDecimal accuracyQuestion = aqBig.divide(bqBig, 1, BigDecimal.ROUND_HALF_UP);

                    if (correctQuestionCount <= 0) {
                        tv_accuracy.setText("0%");
                    } else {

                        if (accuracyQuestion.floatValue() < 0) {
                            tv_accuracy.setText("0%");
                        } else {
                            tv_accuracy.setText(accuracyQuestion + "%");
                        }
                    }
                } else {
                    tv_questionCount.setText("0");
                    tv_accuracy.setText("0%");
                }
                super.handlerRespSuccess(requestCode, successJson);
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
