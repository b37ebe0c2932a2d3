/*
 * Exercises the address list opened on its own, the form that adds and edits an address, and the
 * confirm dialog for deleting one. Before each test, openAddresses logs in, launches the list and
 * waits for the demo's two rows. save clicks create, hands the form's result back to the list and
 * waits for the reloaded row count. findPicker walks a dialog's view tree depth first to reach its
 * province picker.
 */
package scyy.scyx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.R;

/** The address list as the Mine tab opens it; add, edit, delete (picking is in SubmitOrderTest). */
public class AddressTest extends OrderTestBase {

    /**
     * Set by openAddresses before each test and shared by the helpers and tests below.
     */
    ShippingAddressActivity addresses;
    RecyclerView list;

    @Before
    public void openAddresses() {
        loginAsDemo();
        addresses = launch(ShippingAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class));
        list = addresses.findViewById(R.id.recyclerView);
        // Waiting for both demo rows ensures every test starts with rows it can read.
        waitUntil(() -> rows(list) == 2);
    }

    /** Saves the form and expects the list to reload with the given number of rows. */
    void save(AddAddressActivity form, int rowsAfter) {
        click(form, R.id.btn_create);
        // The row count is awaited only after the form's result has been returned to the list.
        returnResult(addresses, form);
        waitUntil(() -> rows(list) == rowsAfter);
    }

    @Test
    public void listsAddsWithChecksAndEdits() {
        View home = row(list, 0);
        assertEquals("四川省 成都市 武侯区 天府大道中段666号", text(home, R.id.tv_address));
        assertTrue(shown(home, R.id.ll_default_address));
        assertFalse(shown(row(list, 1), R.id.ll_default_address));
        home.performClick();
        assertFalse("a tap only picks for an order", addresses.isFinishing());

        click(addresses, R.id.btn_add);
        AddAddressActivity form = follow(addresses, AddAddressActivity.class);
        assertEquals(addresses.getString(R.string.add_address), text(form, R.id.tv_title));
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_detail_address};
        int[] refusals = {R.string.p_input_name, R.string.p_input_phone, R.string.p_input_detail_address1};
        String[] values = {"王五", "13911112222", "幸福路1号"};
        // Each pass clicks create while the next field is still empty, expects that field's
        // refusal toast, then fills it in, so the refusals come in name, phone, detail order.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.btn_create);
            assertEquals(form.getString(refusals[i]), toast());
            type(form, fields[i], values[i]);
        }
        click(form, R.id.ll_set_address);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker province = findPicker(picker.getWindow().getDecorView());
        // Value 2 of the first picker chooses the province; the city line then joins province,
        // city and district without spaces, while list rows separate the parts with spaces.
        province.setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省广州市天河区", text(form, R.id.tv_city));
        // Ticking rbtn_ok makes the new address the default, which moves the default badge off the
        // first row.
        click(form, R.id.rbtn_ok);
        save(form, 3);
        View added = row(list, 2);
        assertEquals("广东省 广州市 天河区 幸福路1号", text(added, R.id.tv_address));
        assertTrue(shown(added, R.id.ll_default_address));
        assertFalse(shown(row(list, 0), R.id.ll_default_address));

        // Edit opens the same form with the edit title and the saved region filled in; saving
        // keeps the count at 3.
        tap(added, R.id.tv_edit);
        form = follow(addresses, AddAddressActivity.class);
        assertEquals(addresses.getString(R.string.edit_address), text(form, R.id.tv_title));
        assertEquals("广东省广州市天河区", text(form, R.id.tv_city));
        type(form, R.id.et_name, "赵六");
        save(form, 3);
        waitUntil(() -> "赵六".equals(text(row(list, 2), R.id.tv_name)));
    }

    private static NumberPicker findPicker(View view) {
        // Returns the first NumberPicker in depth-first order, or null if the tree holds none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deletesAfterConfirmingAndAnOrderThenAsksForAnAddress() {
        tap(row(list, 0), R.id.tv_del);
        // Declining keeps both rows; confirming removes one and shows a success toast, and the
        // third delete empties the list.
        answerDialog(false);
        assertEquals(2, rows(list));
        tap(row(list, 0), R.id.tv_del);
        answerDialog(true);
        waitUntil(() -> rows(list) == 1);
        assertEquals("删除成功", toast());
        tap(row(list, 0), R.id.tv_del);
        answerDialog(true);
        waitUntil(() -> rows(list) == 0);

        // With no address left, the order screen shows the select-address prompt and refuses to
        // submit, starting no activity.
        SubmitOrderActivity submit = payPendingOrder();
        assertEquals(submit.getString(R.string.p_select_address), text(submit, R.id.tv_address));
        click(submit, R.id.btn_submit);
        assertEquals(submit.getString(R.string.p_select_address), toast());
        assertNull(shadowOf(submit).getNextStartedActivity());
    }
}
