/*
 * Exercises the month picker from the transaction records screen, whose tv_right label shows the
 * chosen month as yyyy年MM月 and starts at the current month. Clicking the label opens the picker.
 * Cancelling keeps the label, and confirming writes the month the wheels show. A reopened picker
 * starts from the chosen month, so the last year-only drag lands a further year back.
 */
package com.garvalix.bbd.views;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.ui.activity.wallet.TransactionRecordActivity;
import com.garvalix.bbd.utils.DateUtils;

import org.junit.Test;

/** The shared month picker, as the transaction records screen opens it. */
public class SharedDialogsTest extends StandInTestCase {

    /** Drags a wheel down by whole items (earlier entries), as a finger does. */
    private static void dragDown(View wheel, int items) {
        // One wheel item is taken as 18 sp times 2.2 in pixels; at a density and font scale of 1
        // that is 39.6 px, so 12 items is a drag of 475.2 px starting at y 10.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        drag(wheel, 10, 10 + items * item);
    }

    private static Dialog openPicker(TextView label) {
        click(label);
        return dialog();
    }

    @Test
    public void theMonthPickerSetsTheRecordsMonth() {
        signIn("13800000000");
        TransactionRecordActivity screen = open(TransactionRecordActivity.class);
        TextView label = screen.findViewById(R.id.tv_right);
        String now = DateUtils.getCurrentDate("yyyy年MM月");
        assertEquals(now, label.getText().toString());

        Dialog cancelled = openPicker(label);
        cancelled.findViewById(R.id.tvCancel).performClick();
        // The label is read only once the dialog is hidden, after the click has taken effect.
        waitFor(() -> !cancelled.isShowing());
        assertEquals(now, label.getText().toString());

        Dialog picker = openPicker(label);
        dragDown(picker.findViewById(R.id.yearWheel), 1);
        // Twelve items down is more than any month can move back, so the month wheel ends on
        // January whatever the current month.
        dragDown(picker.findViewById(R.id.monthWheel), 12);
        picker.findViewById(R.id.tvEnsure).performClick();
        waitFor(() -> !picker.isShowing());
        int lastYear = DateUtils.getCurrentYear() - 1;
        assertEquals(lastYear + "年01月", label.getText().toString());

        // Opened again, the picker starts at the chosen month.
        Dialog again = openPicker(label);
        dragDown(again.findViewById(R.id.yearWheel), 1);
        again.findViewById(R.id.tvEnsure).performClick();
        waitFor(() -> !again.isShowing());
        assertEquals((lastYear - 1) + "年01月", label.getText().toString());
    }
}
