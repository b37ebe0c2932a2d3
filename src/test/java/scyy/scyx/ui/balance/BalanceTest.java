/*
 * Drives the balance screen and the screens it opens against the local shop server, which
 * AppTestBase resets before each test. For the demo user that server holds 1000 balance, 50
 * frozen, 800 withdrawable and 200 withdrawn. Each test logs in, launches BalanceActivity with an
 * explicit intent, and moves on by clicking. follow launches the activity that was just started,
 * and returnResult hands a finished screen's result back to its caller. Replies come back on
 * background threads, so checks on server-fed views wait in waitUntil while the main looper runs,
 * and do not assert straight after a click.
 */
package scyy.scyx.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.dialog.BankNameDialog;
import scyy.scyx.dialog.DelAddressDialog;

/** Balance and its lists, withdraw, bank cards, transfer, recharge and the two record lists. */
public class BalanceTest extends AppTestBase {

    /** Mine tab → balance row, as MineFragment.balanceClick starts it, after logging in as the given user. */
    static BalanceActivity openBalance(String phone) {
        // login logs out any stored session first, so calling this with a second phone inside one
        // test switches the user.
        login(phone);
        BalanceActivity balance = launch(BalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class));
        // Each tab fragment sets mBalanceRecord when its first page arrives, so both being
        // non-null means both lists and the figures have loaded.
        waitUntil(() -> balance.fragments.get(0).mBalanceRecord != null && balance.fragments.get(1).mBalanceRecord != null);
        return balance;
    }

    /** The list of a balance tab: 0 income, 1 expense. */
    static RecyclerView list(BalanceActivity balance, int tab) {
        // The hidden tab's fragment still has a view, so either tab's list can be read without
        // switching tabs first.
        return balance.fragments.get(tab).getView().findViewById(R.id.recyclerView);
    }

    static String cell(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // read low positions or wait for the row first.
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void balanceShowsFiguresPagesTheListsAndReloadsOnPull() throws Exception {
        BalanceActivity balance = openBalance(DEMO_PHONE);
        assertEquals("1000", text(balance, R.id.tv_balance));
        assertEquals("50", text(balance, R.id.tv_frozen));
        assertEquals("800", text(balance, R.id.tv_withdrawable_amount));
        assertEquals("200", text(balance, R.id.tv_accumulated_withdrawal_amount));

        RecyclerView income = list(balance, 0);
        assertEquals(5, rows(income));
        assertEquals("店铺分润", cell(income, 0, R.id.tv_detailName));
        assertEquals("+15.00", cell(income, 0, R.id.tv_num));
        NestedScrollView page = balance.findViewById(R.id.scrollView);
        // Child height minus viewport height is the largest scroll offset, so this scrolls to the
        // very bottom. That should make the income list fetch its next page, which adds one row (5
        // to 6).
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
        waitUntil(() -> rows(income) == 6);

        click(balance, R.id.tv_pay_out);
        // The expense tab shows and the income tab hides, which is checked through fragment
        // visibility and not through layout.
        assertTrue(balance.fragments.get(1).isVisible() && !balance.fragments.get(0).isVisible());
        RecyclerView expense = list(balance, 1);
        assertEquals(3, rows(expense));
        assertEquals("-50.00", cell(expense, 0, R.id.tv_num));

        // Pulling down reloads both lists from page 1 (not appended to what is shown) and the figures.
        server.user(DEMO_PHONE).put("balance", "1234.00");
        // These references are kept so the wait below can tell that fresh replies have replaced
        // them, even when their contents are the same.
        BalanceRecord before0 = balance.fragments.get(0).mBalanceRecord;
        BalanceRecord before1 = balance.fragments.get(1).mBalanceRecord;
        pull(balance.mRefreshLayout);
        waitUntil(() -> balance.fragments.get(0).mBalanceRecord != before0 && balance.fragments.get(1).mBalanceRecord != before1);
        assertEquals("1234", text(balance, R.id.tv_balance));
        // Had the pull appended, the lists would have grown past 5 and 3. Equal counts show that
        // page 1 replaced the rows.
        assertEquals(5, rows(income));
        assertEquals(3, rows(expense));
    }

    @Test
    public void aRecreatedScreenShowsItsTwoListsOnceAndStartsOnTheIncome() {
        login(DEMO_PHONE);
        ActivityController<BalanceActivity> c = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup();
        // Switching to the expense tab before recreating shows that the recreated screen does not
        // keep the chosen tab.
        click(c.get(), R.id.tv_pay_out);
        c.recreate();
        BalanceActivity balance = c.get();
        waitUntil(() -> balance.fragments.get(0).mBalanceRecord != null && balance.fragments.get(1).mBalanceRecord != null);
        // Exactly two fragments after recreate means the restored tabs were reused, and no second
        // pair was added next to them.
        assertEquals(2, balance.getSupportFragmentManager().getFragments().size());
        assertTrue(balance.fragments.get(0).isVisible() && !balance.fragments.get(1).isVisible());
        assertEquals("+15.00", cell(list(balance, 0), 0, R.id.tv_num));
        click(balance, R.id.tv_pay_out);
        assertEquals("-50.00", cell(list(balance, 1), 0, R.id.tv_num));
    }

    @Test
    public void withdrawChecksInOrderThenRecordsThePendingWithdrawal() {
        BalanceActivity balance = openBalance(DEMO_PHONE);
        click(balance, R.id.ll_withdrwable);
        WithDrawableActivity withdraw = follow(balance, WithDrawableActivity.class);
        // 800 is the seeded withdrawable amount, the same figure the balance screen showed.
        assertEquals(withdraw.getString(R.string.withdrawable_amount2) + "800", text(withdraw, R.id.tv_withdrawal_amount));
        assertEquals(withdraw.getString(R.string.handling_fee_rate) + "0.6%", text(withdraw, R.id.tv_handling_fee_rate));
        assertEquals(withdraw.getString(R.string.phone_verification_code, "138****0000"), text(withdraw, R.id.tv_phone));

        // With no card chosen, the card check comes first and blocks the rest.
        click(withdraw, R.id.btn_withdrawable);
        assertEquals(withdraw.getString(R.string.add_bank_id), toast());
        click(withdraw, R.id.ll_add_bank);
        BankListActivity cards = follow(withdraw, BankListActivity.class);
        RecyclerView cardList = cards.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(cardList) == 2);
        // Tapping the first card finishes the list screen with that card as its result.
        // returnResult then passes it to the withdraw screen.
        cardList.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(withdraw, cards);
        assertEquals("中国工商银行(5678)", text(withdraw, R.id.tv_bank));

        click(withdraw, R.id.btn_withdrawable);
        // The checks run in order: card, then code, then amount. Each missing field is filled in
        // turn, so every tap reaches the next check.
        assertEquals(withdraw.getString(R.string.login_validate_code_hint_p), toast());
        type(withdraw, R.id.et_code, "000000");
        click(withdraw, R.id.btn_withdrawable);
        assertEquals(withdraw.getString(R.string.input_w_account), toast());
        type(withdraw, R.id.et_account, "100");
        click(withdraw, R.id.btn_withdrawable);
        // A made-up code passes the local checks, but the server refuses it. Its message arrives
        // as a toast, and the screen stays open.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(withdraw.isFinishing());

        click(withdraw, R.id.tv_send_validate);
        // Tapping send asks the server for a code. The server keeps the last code it issued per
        // phone, so the test waits for it and types it in.
        waitUntil(() -> server.lastCode(DEMO_PHONE) != null);
        type(withdraw, R.id.et_code, server.lastCode(DEMO_PHONE));
        click(withdraw, R.id.btn_withdrawable);
        returnResult(balance, withdraw);
        // Worked figures for the 100 withdrawal: withdrawable goes 800 to 700, balance 1000 to
        // 900, and frozen 50 to 150, so the money is held while the request waits for review.
        waitUntil(() -> "700".equals(text(balance, R.id.tv_withdrawable_amount)));
        assertEquals("900", text(balance, R.id.tv_balance));
        assertEquals("150", text(balance, R.id.tv_frozen));

        click(balance, R.id.ll_withdrwable);
        withdraw = follow(balance, WithDrawableActivity.class);
        click(withdraw, R.id.btn_record);
        WithDrawableRecordActivity records = follow(withdraw, WithDrawableRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Four rows means the new pending withdrawal sits at the top, above the three seeded ones.
        // Their titles show each review state.
        waitUntil(() -> rows(list) == 4);
        assertEquals("提现到银行卡中国工商银行(待审核)", cell(list, 0, R.id.tv_title));
        assertEquals("-100.00", cell(list, 0, R.id.tv_price));
        assertEquals("提现到银行卡招商银行(未通过)", cell(list, 2, R.id.tv_title));
        assertEquals("提现到银行卡中国工商银行(通过)", cell(list, 3, R.id.tv_title));
    }

    @Test
    public void aPageReplyWithoutDataLeavesTheNoDataFooter() {
        login("13800000001");
        WithDrawableRecordActivity records = launch(WithDrawableRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithDrawableRecordActivity.class));
        // The DataSubscriber is fed a reply by hand, with code 200 but no data field. This tests
        // the page handler alone, with no network round trip.
        records.new DataSubscriber().onNext("{\"code\":200,\"msg\":\"操作成功\"}");
        waitUntil(() -> rows(records.findViewById(R.id.recyclerView)) == 0);
        // After an empty reply the list has no rows and the pull-up layout is hidden.
        assertEquals(View.GONE, records.findViewById(R.id.pull_up_layout).getVisibility());
    }

    @Test
    public void bankCardIsAddedAfterTheChecksAndDeletedAfterAskingAboutTheCard() throws Exception {
        BalanceActivity balance = openBalance(DEMO_PHONE);
        click(balance, R.id.ll_withdrwable);
        WithDrawableActivity withdraw = follow(balance, WithDrawableActivity.class);
        click(withdraw, R.id.ll_add_bank);
        BankListActivity cards = follow(withdraw, BankListActivity.class);
        assertEquals(cards.getString(R.string.add_bank_id1), text(cards, R.id.btn_add));
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);

        click(cards, R.id.btn_add);
        AddBankActivity add = follow(cards, AddBankActivity.class);
        // The bank picker is filled from mBankCardInfoList, so the test waits for the server's
        // bank list before it fills the form.
        waitUntil(() -> add.mBankCardInfoList != null);
        // Each pair is a field and the toast shown while that field is empty. The loop taps first,
        // checks the toast for the next missing field, then fills it, in the order the screen
        // checks them.
        int[][] steps = {{R.id.et_name, R.string.p_bank_person_name}, {R.id.et_bank_num, R.string.p_bank_person_self},
                {R.id.et_bank_name, R.string.p_bank_name}};
        String[] values = {"李明", "6217000011112222", "建设银行成都高新支行"};
        for (int i = 0; i < steps.length; i++) {
            click(add, R.id.btn_step);
            assertEquals(add.getString(steps[i][1]), toast());
            type(add, steps[i][0], values[i]);
        }
        click(add, R.id.btn_step);
        // With the three text fields filled, the bank chosen from the list is the next thing
        // checked.
        assertEquals(add.getString(R.string.p_bank_select), toast());

        // The bank comes from the server's list, turned to its second entry on the wheel.
        click(add, R.id.ll_bank_name);
        BankNameDialog picker = (BankNameDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.findViewById(R.id.np_bank_name);
        // A maximum of 5 means the wheel offers six banks, indexes 0 to 5.
        assertEquals(5, wheel.getMaxValue());
        // setValueInternal is private in NumberPicker. Calling it with true notifies the
        // value-change listener, as a real spin would.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, 2, true);
        picker.findViewById(R.id.tv_determine).performClick();
        assertEquals("中国建设银行", text(add, R.id.et_bank_name1));

        click(add, R.id.btn_step);
        assertEquals(add.getString(R.string.p_bank_address), toast());
        type(add, R.id.et_bank_address, "四川省成都市高新区");
        click(add, R.id.btn_step);
        // Finishing the add screen sends a result to the card list, which reloads. Three rows
        // means the new card is last, at position 2.
        returnResult(cards, add);
        waitUntil(() -> rows(list) == 3);
        assertEquals("中国建设银行", cell(list, 2, R.id.tv_bank_name));
        assertEquals("6217000011112222", cell(list, 2, R.id.tv_bank_num));

        // Tapping the delete icon on the first card opens a confirm dialog that names the card.
        // Only confirming sends the delete.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DelAddressDialog && ask.isShowing());
        assertEquals(cards.getString(R.string.del_bank), ((TextView) ask.findViewById(R.id.tv_title1)).getText().toString());
        ask.findViewById(R.id.tv_determine).performClick();
        waitUntil(() -> rows(list) == 2);
        assertEquals("删除成功", toast());
        // With the first card gone, the card that was second moves to position 0.
        assertEquals("招商银行", cell(list, 0, R.id.tv_bank_name));
    }

    @Test
    public void transferChecksThenMovesMoneyToTheOtherUser() {
        BalanceActivity balance = openBalance(DEMO_PHONE);
        click(balance, R.id.ll_transfar);
        TransfarActivity transfer = follow(balance, TransfarActivity.class);
        // The transfer limit shown is the same 800 withdrawable figure.
        assertEquals(transfer.getString(R.string.transfar_amount2) + "800", text(transfer, R.id.tv_withdrawal_amount));

        click(transfer, R.id.btn_transfar);
        assertEquals(transfer.getString(R.string.p_input_other_phone), toast());
        type(transfer, R.id.et_phone, "13800000001");
        click(transfer, R.id.btn_transfar);
        assertEquals(transfer.getString(R.string.input_transfar_account), toast());
        // 900 is more than the 800 withdrawable, so the server refuses the transfer, and its
        // message is awaited as a toast.
        type(transfer, R.id.et_account, "900");
        click(transfer, R.id.btn_transfar);
        waitUntil(() -> "转账金额超出可提现金额".equals(toast()));
        // The clear icon empties the amount field, so a fresh amount can be typed.
        click(transfer, R.id.iv_clear);
        assertEquals("", text(transfer, R.id.et_account));
        type(transfer, R.id.et_account, "100");
        click(transfer, R.id.btn_transfar);
        returnResult(balance, transfer);
        // A 100 transfer leaves 700 withdrawable and 900 balance. It also adds one expense row, 3
        // to 4, and both must arrive before the checks.
        waitUntil(() -> "700".equals(text(balance, R.id.tv_withdrawable_amount)) && rows(list(balance, 1)) == 4);
        assertEquals("900", text(balance, R.id.tv_balance));
        click(balance, R.id.tv_pay_out);
        // The expense row names the other user by a masked phone, with the middle digits starred.
        assertEquals("转账给138****0001", cell(list(balance, 1), 0, R.id.tv_detailName));
        // A transfer out touches only the expense list, so income stays at 5.
        assertEquals(5, rows(list(balance, 0)));

        // openBalance logs the demo user out and the receiving user in, so the other side of the
        // transfer is read from its own account.
        BalanceActivity other = openBalance("13800000001");
        assertEquals("360", text(other, R.id.tv_balance));
        assertEquals("收到138****0000的转账", cell(list(other, 0), 0, R.id.tv_detailName));
        // The receiver sees a matching income row of +100.00 at the top, and its balance of 360
        // includes those 100.
        assertEquals("+100.00", cell(list(other, 0), 0, R.id.tv_num));
    }

    @Test
    public void rechargeByAlipayStaysUnpaidAndTheRecordsShowTheTotal() {
        BalanceActivity balance = openBalance(DEMO_PHONE);
        click(balance, R.id.ll_recharge);
        RechargeActivity recharge = follow(balance, RechargeActivity.class);
        // The recharge screen shows the withdrawable 800 under tv_balance, not the full 1000.
        assertEquals("800", text(recharge, R.id.tv_balance));
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_wechat).getVisibility());
        EditText amount = recharge.findViewById(R.id.et_account);
        assertEquals("500", amount.getText().toString());
        // The preset amounts fill the field and keep it locked. Only the custom option clears it
        // and lets the user type.
        assertFalse(amount.isEnabled());
        click(recharge, R.id.tv_2000);
        assertEquals("2000", amount.getText().toString());
        click(recharge, R.id.tv_custom);
        assertEquals("", amount.getText().toString());
        assertTrue(amount.isEnabled());
        click(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.p_recharge_account1), toast());

        type(recharge, R.id.et_account, "88");
        click(recharge, R.id.btn_recharge);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes when the server answers. The screen must stay open afterwards.
        waitUntil(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recharge.isFinishing());
        // The server balance is still 1000.00 after an 88 recharge, so an order that is not yet
        // paid does not add to the balance.
        assertEquals("1000.00", server.user(DEMO_PHONE).getString("balance"));

        // Unticking Alipay leaves the hidden WeChat method, which the server refuses.
        click(recharge, R.id.cb_alipay);
        click(recharge, R.id.btn_recharge);
        waitUntil(() -> "充值仅支持支付宝支付".equals(toast()));

        click(recharge, R.id.tv_record);
        RechargeRecordActivity records = follow(recharge, RechargeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 3);
        // The total comes from the server's recharge records, and the value includes the yuan
        // sign.
        assertEquals(records.getString(R.string.totalRecharge) + ":\u00a51000", text(records, R.id.tv_totalRecharge));
        assertEquals("支付宝充值", cell(list, 0, R.id.tv_title));
        assertEquals("-200.00", cell(list, 0, R.id.tv_price));
    }
}
