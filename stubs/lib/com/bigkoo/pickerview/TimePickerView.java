package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView library's TimePickerView, year-month-day only: a dialog
 * holding a framework DatePicker limited to Jan 1 of the start year .. Dec 31 of the end year.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private int startYear = 1900;
    private int endYear = 2100;
    private Date time;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time = date;
    }

    /** Accepted for the callers; the framework DatePicker has no wrap setting. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Opens the picker at the set time; 确定 reports the chosen day at midnight, within the range. */
    public void show() {
        final DatePicker picker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear, Calendar.JANUARY, 1);
        final long min = c.getTimeInMillis();
        c.set(endYear, Calendar.DECEMBER, 31);
        final long max = c.getTimeInMillis();
        picker.setMinDate(min);
        picker.setMaxDate(max);
        c.setTime(time == null ? new Date() : time);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Dialog dialog = OptionsPickerView.dialog(context, picker, new Runnable() {
            @Override
            public void run() {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (listener != null) {
                    // A date set in code can lie outside the range; report it clamped.
                    listener.onTimeSelect(new Date(Math.max(min, Math.min(max, day.getTimeInMillis()))));
                }
            }
        });
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
