// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): a bottom dialog with up to three
// linked wheels (the second and third follow the choice in the one before), cancel and confirm.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        // The picker always opens as a dialog window pinned to the bottom; the real picker by
        // default is added over the activity's content view with a slide-up animation and becomes
        // a dialog only when asked.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView title = button(context, options.textContentTitle);
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(context, wheels);
        wheel2 = wheel(context, wheels);
        wheel3 = wheel(context, wheels);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
            }
            dismiss();
        });
        wheel1.setOnItemSelectedListener(index -> fillSecond(index, 0, 0));
        wheel2.setOnItemSelectedListener(index -> fillThird(wheel1.getCurrentItem(), index, 0));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(options.option1);
        wheel2.setVisibility(items2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(items3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillSecond(wheel1.getCurrentItem(), options.option2, options.option3);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void fillSecond(int index1, int index2, int index3) {
        if (items2 != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(index1 < items2.size() ? items2.get(index1) : null));
            wheel2.setCurrentItem(index2);
        }
        fillThird(index1, wheel2.getCurrentItem(), index3);
    }

    private void fillThird(int index1, int index2, int index3) {
        if (items3 != null) {
            List<List<T>> level = index1 < items3.size() ? items3.get(index1) : null;
            wheel3.setAdapter(new ArrayWheelAdapter<>(level != null && index2 < level.size() ? level.get(index2) : null));
            wheel3.setCurrentItem(index3);
        }
    }

    private WheelView wheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
