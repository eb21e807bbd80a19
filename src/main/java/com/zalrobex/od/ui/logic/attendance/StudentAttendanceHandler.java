/*
 * Two attendance requests for the class_subject_id held in UserModule: one fetches the students as
 * a list of StudentAttendanceBean, and the other posts each student's status with no data expected
 * back.
 */
package com.zalrobex.od.ui.logic.attendance;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrobex.od.models.bean.StudentAttendanceBean;
import com.zalrobex.od.modules.UserModule;
import com.zalrobex.od.ui.logic.BaseHandler;

import java.util.List;

/**
 * Loads the current class's students and sends the attendance chosen for them.
 */
public class StudentAttendanceHandler extends BaseHandler {

    public StudentAttendanceHandler(Context context) {
        super(context);
    }

    public void getStudentAttendanceList() {
        post("StudentAttendanceHandler_get_student_attendance_list", "api/class/students",
                new TypeToken<List<StudentAttendanceBean>>() {
                }.getType(), "class_subject_id", UserModule.getInstance().getCurSubID());
    }

    public void updateStudentAttendance(List<StudentAttendanceBean> list) {
        startProgressDialog("发布中...");
        // Each bean becomes an object with its id and status. The whole array is sent as the text
        // of one form field named data, and an empty list sends [].
        JsonArray data = new JsonArray();
        for (StudentAttendanceBean bean : list) {
            JsonObject record = new JsonObject();
            record.addProperty("student_id", bean.id);
            record.addProperty("status", bean.status);
            data.add(record);
        }
        post("StudentAttendanceHandler_update_attendance", "api/attendance/record", null,
                "class_subject_id", UserModule.getInstance().getCurSubID(), "data", data.toString());
    }
}
