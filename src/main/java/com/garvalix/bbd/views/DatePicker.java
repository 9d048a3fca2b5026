/*
 * Shared year-and-month picker shown in a bottom sheet with two non-cyclic wheels. show builds a
 * fresh dialog, seeds the selection from ymd or the current date, and fills both wheels. The wheel
 * listeners keep selectedYear and selectedMonth in step with the user. Confirming dismisses the
 * dialog and posts a DateSelectedEvent on the LiveEventBus key given by the caller. A single
 * instance holds all of this state, so each show replaces the previous dialog.
 */
package com.garvalix.bbd.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rey.material.app.BottomSheetDialog;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class DatePicker {

    /**
     * These lists hold the wheel labels; listeners map a selected index back through them, so they
     * must match the adapters' contents.
     */
    private final ArrayList<String> years = new ArrayList<>();
    private final ArrayList<String> months = new ArrayList<>();
    private BottomSheetDialog dialog;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private int selectedYear = 0;
    private int selectedMonth = 0;

    private void updateMonthWheel() {
        months.clear();
        for (int mon = 1; mon <= 12; ++mon) {
            months.add(StringUtils.formatTwoDigits(mon).concat("月"));
        }
        monthWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(months));
        // The label is built the same way as the list entries, so indexOf finds the entry for
        // selectedMonth.
        monthWheel.setCurrentItem(months.indexOf(StringUtils.formatTwoDigits(selectedMonth).concat("月")));
    }

    private void updateYearWheel() {
        years.clear();
        // The upper bound is exclusive: for current year Y the entries run from Y-4 through Y+1,
        // six years in all.
        for (int year = DateUtils.getCurrentYear() - 4, last = DateUtils.getCurrentYear() + 2; year < last; ++year) {
            years.add(year + "年");
        }
        yearWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(years.indexOf(selectedYear + "年"));
    }


    public static DatePicker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void show(Context context, String ymd, String eventKey) {
        // Closes any dialog left from an earlier call, because the singleton tracks only one
        // dialog and one pair of wheels.
        dismiss();
        dialog = new BottomSheetDialog(context);
        View contentView = View.inflate(context, R.layout.month_picker, null);
        TextView dateTxt = contentView.findViewById(R.id.dateTxt);
        yearWheel = contentView.findViewById(R.id.yearWheel);
        monthWheel = contentView.findViewById(R.id.monthWheel);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        TextView tvEnsure = contentView.findViewById(R.id.tvEnsure);

        yearWheel.setCyclic(false);
        monthWheel.setCyclic(false);

        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String val = years.get(index);
                // Strips the 年 suffix and parses the remaining digits back into the integer year.
                selectedYear = Integer.parseInt(val.substring(0, val.lastIndexOf("年")));
                // The rebuild always produces the same twelve months and reselects the current
                // selectedMonth.
                updateMonthWheel();
                dateTxt.setText(String.format("%s年%s月", StringUtils.formatTwoDigits(selectedYear), StringUtils.formatTwoDigits(selectedMonth)));
            }
        });


        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String val = months.get(index);
                // A month change updates only selectedMonth; the header text changes on year
                // selection or when ymd is supplied.
                selectedMonth = Integer.parseInt(val.substring(0, val.lastIndexOf("月")));
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DateSelectedEvent event = new DateSelectedEvent(
                    StringUtils.formatTwoDigits(selectedYear),
                    StringUtils.formatTwoDigits(selectedMonth)
                );
                // Subscribers registered on eventKey with type DateSelectedEvent receive the
                // formatted year and month.
                LiveEventBus.get(eventKey, DateSelectedEvent.class).post(event);
            }
        });


        // Defaults to today's year and month when ymd is null or empty.
        selectedYear = DateUtils.getCurrentYear();
        selectedMonth = DateUtils.getCurrentMonth();
        if (!TextUtils.isEmpty(ymd)) {
            // ymd needs the year in characters 0-3 and a two-digit month in 5-6. A YYYY-MM prefix
            // gives integer year YYYY and integer month MM, so a leading zero is dropped. A
            // shorter string throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            selectedYear = Integer.parseInt(ymd.substring(0, 4));
            selectedMonth = Integer.parseInt(ymd.substring(5, 7));
            dateTxt.setText(String.format("%s年%s月", ymd.substring(0, 4), ymd.substring(5, 7)));
        }
        updateYearWheel();
        updateMonthWheel();

        dialog.setContentView(contentView);
        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next show or dismiss know that no dialog is open.
            dialog = null;
        }
    }


    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DatePicker INSTANCE = new DatePicker();
    }

    /**
     * Immutable carrier for the confirmed year and month strings.
     */
    public static class DateSelectedEvent {

        private final String year;
        private final String month;

        public DateSelectedEvent(String year, String month) {
            this.year = year;
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}
