// Replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a plain
// dialog with the platform's date (and, when asked for, time) picker, built with the members the app
// calls; the submit button hands the chosen time to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(java.util.Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private Integer cancelColor;
        private Integer submitColor;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Shown fields: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** Either end may be null (open). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Labels sit beside each column here in any case. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(b.context);
        final TimePicker timePicker = new TimePicker(b.context);
        timePicker.setIs24HourView(true);
        if (b.startDate != null) {
            datePicker.setMinDate(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null) {
            datePicker.setMaxDate(b.endDate.getTimeInMillis());
        }
        if (b.type[0] || b.type[1] || b.type[2]) {
            layout.addView(datePicker);
        }
        final boolean withTime = b.type[3] || b.type[4];
        if (withTime) {
            layout.addView(timePicker);
        }
        final AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(layout)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, null)
                .create();
        dialog.show();
        final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (b.submitColor != null) {
            submit.setTextColor(b.submitColor);
        }
        if (b.cancelColor != null) {
            cancel.setTextColor(b.cancelColor);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                // Seconds are always set to 0 and type[5] is ignored, unlike Android-PickerView,
                // where a shown seconds column puts the chosen seconds into the date.
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        withTime ? timePicker.getHour() : 0, withTime ? timePicker.getMinute() : 0, 0);
                dialog.dismiss();
                // The view passed on is the submit button, unlike Android-PickerView, which passes
                // the view given to show(View) and null after show().
                b.listener.onTimeSelect(chosen.getTime(), submit);
            }
        });
    }
}
