/*
 * Feeds an expandable list of report entries grouped by date: each group is a report bucket headed
 * by its date-type label, and its children are the entries in that bucket's data-info list.
 * Callers fill it with setData to replace or AddData to append, and both refresh the list.
 * setOwnSubject decides whether each entry row shows its delete area, and a tap there hands that
 * row's entry to the registered DeleteItemClickListener. Group and child lookups are
 * bounds-checked and return null out of range, and the counts and row views are built on those
 * lookups. Row views are recycled through their view tags, so each bind rewrites the recycled
 * row's fields.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.ChildReportV5;
import com.zalrobex.od.models.bean.DateReport;
import com.zalrobex.od.ui.view.TipView;
import com.zalrobex.od.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAttendanceAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Starts empty and is never reassigned in this class, so the null check in getGroupCount
     * always finds a list.
     */
    private ArrayList<DateReport> mDatas = new ArrayList<DateReport>();
    private boolean isClassReport;
    /**
     * Read each time a child row is bound, so a change through setOwnSubject only shows after the
     * list is redrawn, because the setter does not refresh it.
     */
    private boolean isOwnSubject;
    private DeleteItemClickListener mDeleteListener;
    private String mSubjectIcon;

    /**
     * Hands out the backing list itself, so a caller that edits it must refresh the adapter
     * afterwards.
     */
    public ArrayList<DateReport> getmDatas() {
        return mDatas;
    }

    public void setOwnSubject(boolean isOwnSubject) {
        this.isOwnSubject = isOwnSubject;
    }

    public void setItemClickListener(DeleteItemClickListener listener) {
        mDeleteListener = listener;
    }

    /**
     * Receives the entry that was bound to the tapped row when the listener was attached.
     */
    public interface DeleteItemClickListener {
        void onClickDeleteItem(ChildReportV5.DataBean.DataInfoBean reportInfo);
    }

    /**
     * Clears before adding, so null or an empty list leaves the adapter empty and still redraws
     * it.
     */
    public void setData(List ary) {
        mDatas.clear();
        if (ary != null) {
            mDatas.addAll(ary);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing groups; null adds nothing but still triggers a redraw.
     */
    public void AddData(List ary) {
        if (ary != null) {
            mDatas.addAll(ary);
        }
        notifyDataSetChanged();
    }

    public ChildrenAttendanceAdapter(Context context) {
        mContext = context;
    }

    public void setType(boolean isClassReport) {
        this.isClassReport = isClassReport;
    }

    public void setSubjectIcon(String subjectIcon) {
        this.mSubjectIcon = subjectIcon;
    }

    @Override
    public int getGroupCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group position out of range makes getGroup return null, which gives 0 children instead
        // of an exception.
        return getGroup(groupPosition) != null ? ((ChildReportV5.DataBean) getGroup(groupPosition)).getData_info().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Both ends are checked: with 3 groups, positions -1 and 3 give null and 0 to 2 give an
        // element.
        return groupPosition < getGroupCount() && groupPosition >= 0 ? mDatas.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount has already validated the group, so when the child index is in range
        // the second getGroup call cannot return null.
        return childPosition < getChildrenCount(groupPosition) && childPosition >= 0 ?
                ((ChildReportV5.DataBean) getGroup(groupPosition)).getData_info().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the data is replaced, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TextView titleText;
        // A group row's tag holds its title view directly, and a view with no tag is inflated
        // fresh.
        if (convertView != null && convertView.getTag() != null) {
            titleText = (TextView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_children_attendance, null);
            titleText = convertView.findViewById(R.id.item_group_children_attendance_text);
            convertView.setTag(titleText);
        }
        ChildReportV5.DataBean reportInfo = (ChildReportV5.DataBean) getGroup(groupPosition);
        // For a position out of range, a recycled view keeps its previous title.
        if (reportInfo != null) {
            titleText.setText(reportInfo.getDate_type());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_children_attendance, null);
            viewHolder = new ViewHolder();
            viewHolder.delImageRl = convertView.findViewById(R.id.item_children_attendance_del_rl);
            viewHolder.statusImage = convertView.findViewById(R.id.item_children_attendance_status_image);
            viewHolder.scoreText = convertView.findViewById(R.id.item_children_attendance_score_text);
            viewHolder.titleText = convertView.findViewById(R.id.item_children_attendance_context_text);
            viewHolder.contentText = convertView.findViewById(R.id.item_children_attendance_content_text);
            viewHolder.descText = convertView.findViewById(R.id.item_children_attendance_desc_text);
            convertView.setTag(viewHolder);
        }
        // Set before the null check, so every bound row follows the current isOwnSubject even when
        // it has no entry.
        viewHolder.delImageRl.setVisibility(isOwnSubject ? View.VISIBLE : View.GONE);
        final ChildReportV5.DataBean.DataInfoBean reportInfo = (ChildReportV5.DataBean.DataInfoBean) getChild(groupPosition,
                childPosition);
        if (reportInfo != null) {
            setDataView(viewHolder, reportInfo);
            // A new listener on each bind captures this bind's entry, so a recycled row reports
            // the entry it now shows.
            viewHolder.delImageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteListener != null) {
                        mDeleteListener.onClickDeleteItem(reportInfo);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Type 1 is a behaviour record: bType 1 paints the score badge green, any other bType paints
     * it red, and classReportType "1" or "6" writes the points gained or taken. Type 2 is
     * attendance, with its label picked from bType 1 to 5. Any other type leaves title and content
     * null, which shows as blank text.
     */
    private void setDataView(ViewHolder viewHolder, ChildReportV5.DataBean.DataInfoBean reportInfo) {
        String icon = reportInfo.getClass_behavior_icon();
        String title = null;
        String content = null;
        String desc = null;
        String two_time = reportInfo.getTwo_time();
        // Puts the record time first, then 由, the user name and 记录, so the line reads as recorded
        // by that user at that time.
        desc = two_time + " 由 " + reportInfo.getUsername() + " 记录";
        String score = reportInfo.getScore();
        int type = reportInfo.getType();
        int bType = reportInfo.getbType();
        String classReportType = reportInfo.getClass_report_type();
        // Example: score "3", bType 1, classReportType "1" gives content "获取积极点 +3" and a green
        // badge showing 3.
        if (type == 1) {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            title = "因为 " + reportInfo.getClass_behavior_name();
            if (bType == 1) {
                viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.green_color));
                // A classReportType other than "1", "4" or "6" leaves content null, so the content
                // line is blank.
                switch (classReportType) {
                    case "1":
                        content = "获取积极点 +" + score;
                        break;
                    // A type "4" record is a comment: the title becomes the user name followed by
                    // 的评论, the content is the description, and the score badge is hidden.
                    case "4":
                        viewHolder.scoreText.setVisibility(View.GONE);
                        title = reportInfo.getUsername() + "的评论";
                        content = reportInfo.getDescription();
                        break;
                    case "6":
                        content = "获取积极点 +" + score;
                        break;
                }
            } else {
                viewHolder.scoreText.setCircleColor(mContext.getResources().getColor(R.color.red_color));
                switch (classReportType) {
                    case "1":
                        content = "扣除积极点 -" + score;
                        break;
                    // On the negative side a type "4" record keeps the title built from the
                    // behaviour name and shows empty content.
                    case "4":
                        viewHolder.scoreText.setVisibility(View.GONE);
                        content = "";
                        break;
                    case "6":
                        content = "扣除积极点 -" + score;
                        break;
                }
            }
        } else if (type == 2) {//考勤
            content = "";
            viewHolder.scoreText.setVisibility(View.GONE);
            switch (bType) {
                case 1:
                    title = "正常";
                    break;
                case 2:
                    title = "迟到";
                    break;
                case 3:
                    title = "旷课";
                    break;
                case 4:
                    title = "早退";
                    break;
                case 5:
                    title = "请假";
                    break;
            }
        }
        viewHolder.titleText.setText(title);
        viewHolder.contentText.setText(content);
        viewHolder.descText.setText(desc);
        // The score text is written even when the badge is hidden, and the visibility chosen above
        // decides whether it shows.
        viewHolder.scoreText.setText(score);
        // An empty icon skips loading and clears the icon, and any load still pending, that a
        // recycled row brings from its previous entry.
        if (!TextUtils.isEmpty(icon)) {
            ImageUtil.loadCirclePhotoIcon(mContext, icon, viewHolder.statusImage);
        } else {
            Glide.clear(viewHolder.statusImage);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a child row's views on its tag, so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        public RelativeLayout delImageRl;
        public ImageView statusImage;
        public TipView scoreText;
        public TextView titleText;
        public TextView contentText;
        public TextView descText;
    }
}
