/*
 * Builds a dialog of one to three NumberPicker columns from framework widgets, where the number of
 * lists set decides the column count. Each column is filled from the list that the earlier
 * columns' values point at, or with one blank entry when that list is missing or empty. With
 * linkage on, any value change refills the later columns, including a value set in code through
 * Wheel.setValue. The filling flag holds those refills off while show() builds the wheels. 确定
 * keeps the wheel values as the next starting selection and reports them, with 0 for absent
 * columns.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library's OptionsPickerView: a dialog of one to three
 * linked NumberPicker columns built from framework widgets. Each item shows its public
 * getPickerViewText() if it has one, else String.valueOf(item).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> list1;
    private ArrayList<ArrayList<T>> list2;
    private ArrayList<ArrayList<ArrayList<T>>> list3;
    private boolean linkage;
    private String title = "";
    private final boolean[] cyclic = new boolean[3];
    private final int[] select = new int[3];
    private OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private int count;
    private boolean filling;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        list1 = options1Items;
        list2 = options2Items;
        list3 = options2Items == null ? null : options3Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select[0] = option1;
        select[1] = option2;
        select[2] = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Opens the picker at the selected options; 确定 reports the positions and keeps them. */
    public void show() {
        count = list2 == null ? 1 : list3 == null ? 2 : 3;
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(30, 20, 30, 0);
        body.addView(titleView);
        LinearLayout row = new LinearLayout(context);
        filling = true;
        for (int i = 0; i < count; i++) {
            wheels[i] = new Wheel(i);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < count; i++) {
            fill(i, select[i]);
        }
        filling = false;
        body.addView(row);
        dialog(context, body, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    select[i] = wheels[i].getValue();
                }
                if (listener != null) {
                    listener.onOptionsSelect(select[0], count > 1 ? select[1] : 0, count > 2 ? select[2] : 0);
                }
            }
        }).show();
    }

    /** Refills column c from the lists the earlier columns point at, clamping index. */
    private void fill(int c, int index) {
        List<T> items = c == 0 ? list1 : c == 1 ? at(list2, wheels[0].getValue())
                : at(at(list3, wheels[0].getValue()), wheels[1].getValue());
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items == null || items.isEmpty() ? "" : text(items.get(i));
        }
        boolean was = filling;
        filling = true;
        NumberPicker w = wheels[c];
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(texts.length - 1);
        w.setDisplayedValues(texts);
        w.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        w.setWrapSelectorWheel(cyclic[c]);
        filling = was;
    }

    /** With linkage on, a change in column c refills the columns after it. */
    private void changed(int c) {
        if (filling || !linkage) {
            return;
        }
        for (int i = c + 1; i < count; i++) {
            fill(i, wheels[i].getValue());
        }
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    /** A dialog holding body above a 取消 / 确定 row; 确定 runs ok, both dismiss. */
    static Dialog dialog(Context context, View body, final Runnable ok) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(body);
        LinearLayout buttons = new LinearLayout(context);
        String[] words = {"取消", "确定"};
        for (final String word : words) {
            Button button = new Button(context);
            button.setText(word);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (word.equals("确定")) {
                        ok.run();
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    /** A column that also relinks when its value is set in code, not only when scrolled. */
    private class Wheel extends NumberPicker {
        private final int column;

        Wheel(int column) {
            super(context);
            this.column = column;
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed(Wheel.this.column);
                }
            });
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            changed(column);
        }
    }
}
