/*
 * Shows an AlertDialog holding a date picker and a 24-hour time picker, and writes the chosen date
 * and time into a TextView. dateTimePicKDialog inflates the layout, calls init to set the pickers
 * from the initial string (or the current time), then shows the dialog. Every picker change goes
 * through onDateChanged, which formats the picker values into dateTime and the dialog title. The
 * two buttons either copy that text into the target TextView or clear it. getCalendarByInintData
 * reads back text in the same "年月日 时:分" shape that onDateChanged produces.
 */
package com.evtetro.android.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.NestedScrollView;

import com.evtetro.android.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间日期选择控件（带有对话框）
 */
public class DateTimePickDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private AlertDialog alertDialog;
    private DatePicker datePicker;
    /**
     * The latest formatted value, rebuilt on each picker change and written out by the positive
     * button.
     */
    private String dateTime;
    private TimePicker timePicker;
    private Activity activity;
    /**
     * Used as the dialog title until onDateChanged replaces it.
     */
    private String initDateTime;

    public DateTimePickDialog(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        // Null and empty strings both mean "start from now"; only then is the title text built
        // from the current calendar fields.
        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = calendar.get(Calendar.YEAR) + "/" + calendar.get(Calendar.MONTH) + "/"
                           + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                           + calendar.get(Calendar.MINUTE);
        } else {
            calendar = getCalendarByInintData(initDateTime);
        }

        // Registering the date listener in init is enough for date changes to call onDateChanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        NestedScrollView dateTimeLayout = (NestedScrollView) activity.getLayoutInflater()
                .inflate(R.layout.common_datetime, null);
        datePicker = dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = dateTimeLayout.findViewById(R.id.timepicker);
        // init runs before the time listener is registered at setOnTimeChangedListener, so setting
        // the hour and minute there cannot call onDateChanged while alertDialog is still null.
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // The positive button writes dateTime, and the negative button clears the target TextView
        // rather than leaving it unchanged.
        alertDialog = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText(dateTime);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText("");
                    }
                }).show();

        // Runs only after show, because onDateChanged needs alertDialog, datePicker and timePicker
        // to be set. It replaces the raw initial title with the formatted picker value.
        onDateChanged(null, 0, 0, 0);
        return alertDialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * The arguments are ignored and both pickers are read directly, so onTimeChanged can reuse
     * this method by passing nulls and zeros.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                     timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        // This pattern is the format that getCalendarByInintData parses back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        dateTime = sdf.format(calendar.getTime());
        alertDialog.setTitle(dateTime);
    }

    // 字符串转换成日期
    // 格式为 年、月、日分隔的日期加上 时:分
    private Calendar getCalendarByInintData(String initDateTime) {
        // The text is split at the first "日" into date and time parts, then the date at "年" and
        // "月", and the time at ":". Each part is trimmed, so the space after "日" does no harm.
        Calendar calendar = Calendar.getInstance();

        // 截取日期部分
        String date = spliteString(initDateTime, "日", "index", "front"); // 日期
        // 截取时间部分
        String time = spliteString(initDateTime, "日", "index", "back"); // 时间

        String year = spliteString(date, "年", "index", "front"); // 年
        // 获取月份和日
        String monthDay = spliteString(date, "年", "index", "back"); // 月

        String month = spliteString(monthDay, "月", "index", "front"); // 月
        String day = spliteString(monthDay, "月", "index", "back"); // 日

        String hour = spliteString(time, ":", "index", "front"); // 时
        String minute = spliteString(time, ":", "index", "back"); // 分

        // One is subtracted from the month because Calendar months start at 0. If any separator is
        // missing, its part is empty and Integer.valueOf throws NumberFormatException.
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()),
                     Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
        return calendar;
    }

    /**
     * str字符串用separator分割 flag=front 取前面部分 flag=back 取后面部分
     */
    public static String spliteString(String str, String separator, String type, String flag) {
        // When the separator is not found, both the front and back parts come back as "". For
        // example, ("ab:cd", ":", "index", "front") gives "ab", "back" gives "cd", and a string
        // with no ":" gives "".
        String part = "";
        int loc = 0;
        // Any type other than "index" (ignoring case) splits at the last match instead of the
        // first.
        if (type.equalsIgnoreCase("index")) {
            loc = str.indexOf(separator);
        } else {
            loc = str.lastIndexOf(separator);
        }

        // Any flag other than "front" is treated as back.
        if (flag.equalsIgnoreCase("front")) {
            if (loc != -1) {
                part = str.substring(0, loc);
            }
        } else {
            if (loc != -1) {
                // Exactly one character is skipped after the match, so a separator longer than one
                // character leaves its remaining characters at the start of the back part.
                part = str.substring(loc + 1, str.length());
            }
        }

        return part;
    }
}
