/*
 * Shows a class's student attendance list sorted by pinyin, lets the teacher jump by initial
 * letter or filter by text, and sends the selected entries. When the list arrives, httpResult
 * fills mData and derives each entry's pinyin, initials and first letter. It then sorts the list
 * and rebuilds mTagMap, which maps each letter to its first row for the side bar and is shared
 * with the adapter. Search filters mData into a new list for the adapter and restores mData when
 * the text is empty. The release button sends the adapter's selected entries, and a successful
 * update closes the screen.
 */
package com.zalrobex.od.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.StudentAttendanceBean;
import com.zalrobex.od.stores.BaseStore;
import com.zalrobex.od.ui.activity.BaseActivity;
import com.zalrobex.od.ui.adapter.teacher.StudentAttendanceAdapter;
import com.zalrobex.od.ui.logic.BaseHandler;
import com.zalrobex.od.ui.logic.attendance.StudentAttendanceHandler;
import com.zalrobex.od.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.nsg.views.AttendanceSideBar;

public class StudentAttendanceActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private StudentAttendanceHandler mHandler;
    private RecyclerView mRecyclerView;
    private StudentAttendanceAdapter mAdapter;
    private AttendanceSideBar mSideBar;
    private List<StudentAttendanceBean> mData = new ArrayList<>();
    private TextView mTxtDialog;
    /**
     * Maps a letter to its first list position, e.g. A→0, B→2. The same map object is handed to
     * the adapter and is refilled in place when the list reloads.
     */
    public Map<String, Integer> mTagMap = new ArrayMap<>();
    private LinearLayout mBtnSearch;
    private LinearLayout mSearchLayout;
    private TextView mBtnCancel;
    private EditText mEditSearch;
    private ImageView mBtnClose;
    private TextView mTvRelease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Uses mHandler, created by initDependencies, so that must have run first. The list request is
     * made last, after every view and listener is ready.
     */
    public void initViews() {
        super.initToolBar(this, "出勤");

        mBtnSearch = findViewById(R.id.ll_btn_search);
        mSearchLayout = findViewById(R.id.ll_search_layout);
        mBtnCancel = findViewById(R.id.tvBtn_cancel);
        mEditSearch = findViewById(R.id.edit_search);
        mBtnClose = findViewById(R.id.ivBtn_close);
        mTvRelease = findViewById(R.id.tvBtn_release);

        mRecyclerView = findViewById(R.id.attendance_RecyclerView);
        // The adapter starts on the empty mData list; the loaded list replaces it later through
        // setNewData.
        mAdapter = new StudentAttendanceAdapter(R.layout.student_attendance_list_ltem, mData);
        mAdapter.setmTagMap(mTagMap);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSideBar = findViewById(R.id.attendance_side_bar);
        mTxtDialog = findViewById(R.id.txt_dialog);
        mSideBar.setmTextDialog(mTxtDialog);
        // Letters with no matching student are ignored, so touching one leaves the list where it
        // is.
        mSideBar.setOnTouchingLetterChangedListener(new AttendanceSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String tag) {
                // 该字母首次出现的位置
                if (mTagMap.containsKey(tag)) {
                    int position = mTagMap.get(tag);
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });

        // Sends whatever the adapter reports as selected; the result comes back through httpResult
        // as the update event.
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StudentAttendanceBean> upData = mAdapter.getmSelectedAttendance();
                mHandler.updateStudentAttendance(upData);
            }
        });

        // Opening search makes the box focusable and focuses it, which triggers the focus listener
        // to show the keyboard. The side bar becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout but cannot be used for letter jumps while filtering.
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSearch.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mEditSearch.setFocusable(true);
                mEditSearch.setFocusableInTouchMode(true);
                mEditSearch.requestFocus();
                mAdapter.setSearch(true);
                mSideBar.setVisibility(View.INVISIBLE);
            }
        });

        // Clearing the text fires afterTextChanged, which puts the full mData back in the adapter.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                mBtnSearch.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                mAdapter.setSearch(false);
                mEditSearch.setText("");
                mSideBar.setVisibility(View.VISIBLE);
            }
        });

        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftInput(v);
                }
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Empty or whitespace-only text restores the full list. Otherwise the adapter gets a
            // new filtered list and mData is left unchanged, so deleting characters widens the
            // result again.
            @Override
            public void afterTextChanged(Editable s) {

                String inPutStr = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(inPutStr)) {
                    mBtnClose.setVisibility(View.GONE);
                } else {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
                if (inPutStr.length() > 0) {
                    List<StudentAttendanceBean> filterList = search(inPutStr);
                    mAdapter.setNewData(filterList);
                } else {
                    mAdapter.setNewData(mData);
                }


            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditSearch.setText("");
            }
        });

        mHandler.getStudentAttendanceList();
    }

    /**
     * Receives results for this screen's handler requests; types not matched are ignored. A failed
     * or null list load leaves the current data as it is.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentAttendanceHandler_get_student_attendance_list":
                if (state && object != null) {
                    mData = (List<StudentAttendanceBean>) object;
                    Log.i("aaaaaa", mData.toString());
                    // pinyin is the full spelling, simpleSpell the initials and firstChar the
                    // uppercased first letter of pinyin. Any first character outside A–Z, such as
                    // a digit, becomes "#" so those entries group together.
                    if (mData != null && mData.size() > 0) {
                        for (StudentAttendanceBean bean : mData) {
                            String pinyin = PinYinUtil.getPinYin(bean.name_class);
                            bean.pinyin = pinyin;
                            bean.simpleSpell = PinYinUtil.getFirstSpell(bean.name_class);
                            bean.firstChar = pinyin.substring(0, 1).toUpperCase();
                            if (!bean.firstChar.matches("[A-Z]")) {
                                bean.firstChar = "#";
                            }
                        }

                        // Entries marked "#" go after all lettered ones; within each group the
                        // order is case-insensitive by pinyin. Example: first letters #, B, A sort
                        // as A, B, #.
                        Collections.sort(mData, new Comparator<StudentAttendanceBean>() {
                            @Override
                            public int compare(StudentAttendanceBean lhs, StudentAttendanceBean rhs) {
                                if (lhs.firstChar.equals("#")
                                        && !rhs.firstChar.equals("#")) {
                                    return 1;
                                } else if (!lhs.firstChar.equals("#")
                                        && rhs.firstChar.equals("#")) {
                                    return -1;
                                } else {
                                    return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
                                }
                            }
                        });

                        // Cleared first so letters from an earlier load do not keep stale
                        // positions. Because the list is sorted, the first index seen for a letter
                        // is where its block starts. For example, letters A, A, B, # give A→0,
                        // B→2, #→3.
                        mTagMap.clear();
                        // 存放存在的汉语拼音首字母和与之对应的列表位置
                        for (int index = 0; index < mData.size(); index++) {
                            // 当前汉语拼音首字母
                            String currentLetter = mData.get(index)
                                    .firstChar;
                            if (!mTagMap.containsKey(currentLetter)) {
                                mTagMap.put(currentLetter, index);
                            }
                        }
                        mAdapter.setmTagMap(mTagMap);
                        mAdapter.setNewData(mData);
                    }
                }
                break;
            // The dialog is closed for both outcomes; only success closes the screen.
            case "StudentAttendanceHandler_update_attendance":
                progressDialogEnd();
                toast(state ? "发布成功！" : "发布失败");
                if(state){
                    finish();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_attendance;
    }

    @Override
    protected void initDependencies() {
        mHandler = new StudentAttendanceHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * Forwards the handler's start request to the base dialog, which the update result later
     * closes.
     */
    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }


    /**
     * Matches case-insensitively, as a substring, against the name, its initials or its full
     * pinyin, all lowercased with the Chinese locale. For example, input "zs" matches an entry
     * whose initials contain "zs". Entries with a null name are skipped, and the contains check
     * skips an entry equal to one already added. The result is a new list in mData's sorted order.
     */
    private List<StudentAttendanceBean> search(String str) {
        List<StudentAttendanceBean> filterList = new ArrayList<>();
        for (StudentAttendanceBean contact : mData) {
            if (contact.name_class == null) {
                continue;
            }
            boolean isNameContains = contact.name_class.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
            boolean isSimpleSpellContains = contact.simpleSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
            boolean isWholeSpellContains = contact.pinyin.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
            if (isNameContains || isSimpleSpellContains || isWholeSpellContains) {
                if (filterList.contains(contact)) {
                    continue;
                }
                filterList.add(contact);
            }
        }

        return filterList;
    }
}
