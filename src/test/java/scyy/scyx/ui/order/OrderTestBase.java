package scyy.scyx.ui.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;

/** What the order-area tests share: reading list rows, tapping inside them, answering the confirm dialog. */
abstract class OrderTestBase extends AppTestBase {

    /** Row i of a list as laid out on the screen, or null while it has no such row. */
    static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static void tap(View parent, int id) {
        View view = parent.findViewById(id);
        assertTrue("no view " + id, view != null && view.getVisibility() == View.VISIBLE);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Answers the confirm dialog now showing (DelShoppingDialog and its kin) with its cancel or confirm button. */
    static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(confirm ? R.id.tv_determine : R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My orders as MineFragment opens it: its status row "type" 0 to-be-paid .. 3 to-be-reviewed. */
    static MyOrderActivity myOrders(int type) {
        return launch(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra("type", type));
    }

    /** The order list of an order type (0 first-buy, 1 optimal, 2 store) and status tab, once it has loaded. */
    static SecondOrderFragment orderList(MyOrderActivity activity, int first, int second) {
        SecondOrderFragment[] found = new SecondOrderFragment[1];
        waitUntil(() -> (found[0] = findList(activity, first, second)) != null && found[0].mEmptyAdapter.mList != null);
        return found[0];
    }

    private static SecondOrderFragment findList(MyOrderActivity activity, int first, int second) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyOrderFragment && ((MyOrderFragment) page).type == first && page.isAdded()) {
                for (Fragment list : page.getChildFragmentManager().getFragments()) {
                    if (list instanceof SecondOrderFragment && ((SecondOrderFragment) list).type == second && list.getView() != null) {
                        return (SecondOrderFragment) list;
                    }
                }
            }
        }
        return null;
    }

    /** Opens the first to-be-paid first-buy order (601, 499.00) from My orders, as "pay now" does. */
    static SubmitOrderActivity payPendingOrder() {
        MyOrderActivity orders = myOrders(0);
        SecondOrderFragment list = orderList(orders, 0, 0);
        tap(row(list.recyclerView, 0), R.id.tv_imm_buy);
        return follow(orders, SubmitOrderActivity.class);
    }
}
