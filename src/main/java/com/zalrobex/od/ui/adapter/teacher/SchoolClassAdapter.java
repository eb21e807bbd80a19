/*
 * Builds a drawer list that mixes school header rows with class rows, each with its own layout.
 * School rows show the school name and a ranking line. A class row is tinted when its
 * class_subject_id matches the current subject ID held by UserModule. It also shows a badge chosen
 * by is_creator, a round class icon, and labelled name, subject, score and student count.
 */
package com.zalrobex.od.ui.adapter.teacher;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrobex.od.R;
import com.zalrobex.od.models.bean.SchoolClassType.ClassType;
import com.zalrobex.od.models.bean.SchoolClassType.SchoolType;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.utils.ImageUtil;

import java.util.List;

public class SchoolClassAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_SCHOOL = 0;
    public static final int TYPE_CLASS = 1;


    public SchoolClassAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SCHOOL, R.layout.item_drawer_school_list);
        addItemType(TYPE_CLASS, R.layout.item_drawer_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_SCHOOL:
                SchoolType schoolType = (SchoolType) item;
                helper.setText(R.id.tv_school_name, schoolType.school_name);
                // Example: sort 3 gives "全校老师排名第3", the ranking among teachers in the whole
                // school.
                helper.setText(R.id.tv_school_sort, "全校老师排名第" + schoolType.sort);
                break;
            case TYPE_CLASS:
                ClassType classType = (ClassType) item;
                // The current subject ID is read at bind time, so after it changes the list must
                // be redrawn to move the highlight.
                boolean isSelected = classType.class_subject_id.equals(UserModule.getInstance().getCurSubID());
                if (isSelected) {
                    helper.itemView.setBackgroundColor(ContextCompat
                            .getColor(mContext, R.color.class_selected));
                } else {
                    // Resetting to transparent clears the highlight left on a recycled row.
                    helper.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                // is_creator equal to 1 picks the add-tips drawable, and any other value picks the
                // join-tips drawable.
                helper.setImageResource(R.id.iv_class_tips,
                        1 == classType.is_creator ? R.drawable.ic_drawer_class_add_tips
                                : R.drawable.ic_drawer_class_join_tips);
                ImageUtil.loadCirclePhotoIcon(mContext, classType.class_icon, helper.getView(R.id.iv_class_icon));

                helper.setText(R.id.tv_class_name, classType.class_name);
                helper.setText(R.id.tv_class_subject, "科目:" + classType.subject_name);
                helper.setText(R.id.tv_class_score, "分数:" + classType.score);
                // Example: student_num 40 shows "40人".
                helper.setText(R.id.tv_class_student_num, classType.student_num + "人");
                break;
        }
    }
}
