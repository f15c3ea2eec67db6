/*
 * Tests the delivery-address list and editor screens. Each test logs in a fresh member and seeds
 * addresses directly at the server with add. It then drives AddressActivity or EditAddressActivity
 * and compares what the screen shows with what address reads back. The area picker is a dialog of
 * NumberPicker wheels; pick finds them in layout order through views, sets their rows and presses
 * the confirm button. Area ids go into requests and intents as strings, but the server returns
 * them as ints.
 */
package com.hb.perfectmatchplat;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.mine.AddressActivity;
import com.hb.perfectmatchplat.view.activity.mine.EditAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressesTest extends AppCase {
    /**
     * Set at the start of each test by login; add and address send it, so they must not run before
     * that.
     */
    private String session;

    /**
     * Runs the main-looper tasks that are due now, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks depth-first, adding a view before its children and children in index order, so wheels
     * come back in layout order. A ViewGroup that matches the type is both added and searched.
     */
    static <T> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * rows[i] goes to the i-th wheel; wheels with no row given keep their value. Every button
     * reading 确定 is clicked, and the looper is idled so the click's work runs before the caller
     * checks the area text.
     */
    static void pick(int... rows) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < rows.length; i++) {
            views(root, NumberPicker.class).get(i).setValue(rows[i]);
        }
        for (Button b : views(root, Button.class)) {
            if (b.getText().toString().equals("确定")) {
                b.performClick();
            }
        }
        idle();
    }

    /**
     * Fixed phone and address, never the default; the reply is not checked.
     */
    private void add(String name, String areaId) throws Exception {
        call("cmd", "saveOrUpdateLoginMemberDeliveryAddress", "areaId", areaId, "name", name,
                "phone", "13711112222", "address", "幸福路1号", "isDefault", "false", "sessionId", session);
    }

    /**
     * Fetches the whole list and returns entry i, or null when the list has i or fewer entries,
     * which is how a deletion is checked.
     */
    private JsonObject address(int i) throws Exception {
        JsonArray all = call("cmd", "getLoginMemberDeliveryAddresses", "sessionId", session)
                .getAsJsonObject("retObj").getAsJsonArray("addresses");
        return i < all.size() ? all.get(i).getAsJsonObject() : null;
    }

    /**
     * Uses child index, not adapter position, so it is only valid while every row is laid out as a
     * child.
     */
    private static boolean checked(RecyclerView list, int row) {
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.ia_rvb_default)).isChecked();
    }

    /** The list, set default, delete, add and edit open the editor, and the list reloads on return. */
    @Test
    public void addresses() throws Exception {
        session = login(newMember(), PASSWORD);
        add("王一", "110105");
        add("赵二", "440305");
        ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class).setup();
        final RecyclerView list = screen.get().findViewById(R.id.aa_recycler_view);
        // Rows arrive asynchronously after the list reply, so the test waits for the count.
        waitFor("two rows", () -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("王一", "赵二", "13711112222", "幸福路1号")));
        // Tapping the second row's radio must move the default: row 0 unchecked, row 1 checked,
        // and the server marks entry 1 as the default.
        list.getChildAt(1).findViewById(R.id.ia_rvb_default).performClick();
        waitFor("the new default", () -> !checked(list, 0) && checked(list, 1));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address(1).get("isDefault").getAsBoolean());
        // Deleting the first row (王一) must leave 赵二 as the server's only entry.
        list.getChildAt(0).findViewById(R.id.ia_ll_del).performClick();
        waitFor("one row", () -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵二", address(0).get("contactName").getAsString());
        assertEquals(null, address(1));
        // Editing passes type "0" and the row's values as extras, while the add button passes type
        // "1".
        list.getChildAt(0).findViewById(R.id.ia_ll_edit).performClick();
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("0", edit.getIntent().getStringExtra("type"));
        assertEquals("440305", edit.getIntent().getStringExtra("areaId"));
        assertEquals("赵二", text(edit, R.id.eaa_et_man));
        assertEquals("13711112222", text(edit, R.id.eaa_et_phone));
        assertEquals("幸福路1号", text(edit, R.id.eaa_et_address));
        screen.get().findViewById(R.id.aa_btn_add).performClick();
        assertEquals("1", next(EditAddressActivity.class).getIntent().getStringExtra("type"));
        // An address added behind the screen's back appears only after pause and resume, showing
        // that the list reloads on return.
        add("孙三", "310104");
        screen.pause().resume();
        waitFor("the list reloaded", () -> texts(list).contains("孙三"));
    }

    /** Adding refuses a blank name, phone, address or area, then saves the district picked in the picker. */
    @Test
    public void addAddress() throws Exception {
        session = login(newMember(), PASSWORD);
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra(EditAddressActivity.TYPE, "1")).setup().get();
        final TextView area = edit.findViewById(R.id.epa_tv_area);
        // The area view gets text once the tree has loaded, but that text is not a chosen area, as
        // the fourth refusal below shows.
        waitFor("the area tree", () -> area.length() > 0);
        int[] fields = {R.id.eaa_et_man, R.id.eaa_et_phone, R.id.eaa_et_address};
        String[] refusals = {"请输入姓名", "请输入联系电话", "请输入详细地址", "请选择区域"};
        String[] values = {"周四", "13722223333", "人民路2号"};
        // Each pass clicks save, expects the i-th refusal, then fills the i-th field. The fourth
        // pass has name, phone and address but no area.
        for (int i = 0; i < 4; i++) {
            edit.findViewById(R.id.eaa_btn_modify).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < 3) {
                ((TextView) edit.findViewById(fields[i])).setText(values[i]);
            }
            idle();
        }
        edit.findViewById(R.id.eaa_ll_eidt_area).performClick();
        // With the server's tree these rows give 北京市北京市海淀区. Picking again with (2, 1, 1) gives
        // 广东省深圳市南山区, and the saved areaId 440305 shows the later pick wins.
        pick(0, 0, 3);
        assertEquals("北京市北京市海淀区", area.getText().toString());
        edit.findViewById(R.id.eaa_ll_eidt_area).performClick();
        pick(2, 1, 1);
        assertEquals("广东省深圳市南山区", area.getText().toString());
        edit.findViewById(R.id.eaa_btn_modify).performClick();
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        JsonObject saved = address(0);
        assertEquals(440305, saved.get("areaId").getAsInt());
        assertEquals("周四 13722223333 人民路2号", saved.get("contactName").getAsString() + " "
                + saved.get("contactPhone").getAsString() + " " + saved.get("contactAddress").getAsString());
    }

    /** Editing address 440305 opens the picker at 广东省/深圳市/南山区 and keeps that area when saved without a pick. */
    @Test
    public void editPreselectsArea() throws Exception {
        session = login(newMember(), PASSWORD);
        add("钱五", "440305");
        // Mirrors the extras the list passes when editing, with the id taken from the server's
        // entry.
        Intent intent = new Intent().putExtra("type", "0").putExtra("id", address(0).get("id").getAsString())
                .putExtra("areaId", "440305").putExtra("man", "钱五").putExtra("phone", "13711112222")
                .putExtra("address", "幸福路1号").putExtra("isDefault", true);
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        waitFor("the preselected area", () -> text(edit, R.id.epa_tv_area).equals("广东省深圳市南山区"));
        edit.findViewById(R.id.eaa_ll_eidt_area).performClick();
        List<Integer> rows = new ArrayList<>();
        // Reads every wheel in layout order; (2, 1, 1) are the same rows that pick 南山区 in
        // addAddress.
        for (NumberPicker wheel : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)) {
            rows.add(wheel.getValue());
        }
        assertEquals(Arrays.asList(2, 1, 1), rows);
        // Dismissing without confirming leaves the area unchanged, so the save must keep 440305.
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) edit.findViewById(R.id.eaa_et_man)).setText("钱六");
        edit.findViewById(R.id.eaa_btn_modify).performClick();
        waitForToast("保存成功");
        assertEquals("钱六", address(0).get("contactName").getAsString());
        assertEquals(440305, address(0).get("areaId").getAsInt());
    }

    /** A province and a city with no children before others: the picker and its text keep each list under its own parent. */
    @Test
    public void areaTreeWithEmptyProvinceAndCity() throws Exception {
        session = login(newMember(), PASSWORD);
        // Caches a tree in which childless entries come first: 台湾省 before 广东省, and 广州市 before 深圳市.
        // pick(1, 1, 0) selects the second province, its second city and that city's first
        // district.
        Tool.putAddress("{\"retCode\":0,\"retObj\":{\"areaTreeVer\":1,\"areaTree\":[{\"i\":710000,\"n\":\"台湾省\"},"
                + "{\"i\":440000,\"n\":\"广东省\",\"c\":[{\"i\":440100,\"n\":\"广州市\"},"
                + "{\"i\":440300,\"n\":\"深圳市\",\"c\":[{\"i\":440305,\"n\":\"南山区\"}]}]}]}}");
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra(EditAddressActivity.TYPE, "1")).setup().get();
        // The tree is cached, so one idle is enough to load it without a request.
        idle();
        edit.findViewById(R.id.eaa_ll_eidt_area).performClick();
        pick(1, 1, 0);
        assertEquals("广东省深圳市南山区", text(edit, R.id.epa_tv_area));
    }
}
