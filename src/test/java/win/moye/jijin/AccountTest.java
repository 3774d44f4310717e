/*
 * Drives the account flows of the personal centre end to end: registering, signing in, changing
 * and recovering the password, deleting the account, and ordering subjects. Each test checks the
 * screen (toasts, texts, visibility) and also the maps the server keeps. Each test uses its own
 * phone number, so no test depends on an account another one made. The helpers chain:
 * personalCentre opens the screen, registered builds on it, and signIn only types and taps,
 * leaving the wait to the caller.
 */
package win.moye.jijin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.PayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /**
     * Taps only once the personal entry is showing; tap returns the activity on top afterwards,
     * the personal centre.
     */
    private Activity personalCentre() throws Exception {
        Activity main = startApp();
        settleUntil(() -> main.findViewById(R.id.personal_layout).getVisibility() == View.VISIBLE);
        return tap(R.id.personal_image);
    }

    /** 个人中心 with a new account, registered and signed in. */
    private Activity registered(String phone) throws Exception {
        // Returns only after the success toast, so later steps start signed in.
        Activity screen = personalCentre();
        tap(R.id.register_txt);
        type(screen, R.id.register_username_edit, phone);
        type(screen, R.id.register_password_edit1, "abc123");
        type(screen, R.id.register_password_edit2, "abc123");
        tap(R.id.register_button);
        return settleUntilToast("注册成功!");
    }

    /**
     * Does not wait for the server; callers settle on the toast that follows.
     */
    private Activity signIn(Activity screen, String phone, String password) {
        type(screen, R.id.username_edit, phone);
        type(screen, R.id.password_edit, password);
        return tap(R.id.signin_button);
    }

    @Test
    public void registeringChecksTheFieldsAndCreatesTheAccount() throws Exception {
        Activity screen = personalCentre();
        assertEquals("个人中心", text(screen, R.id.title));
        tap(R.id.register_txt);
        // Empty fields are tried first, to show the phone check runs before the passwords are
        // compared.
        tap(R.id.register_button);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_username_edit, "13800000001");
        type(screen, R.id.register_password_edit1, "abc123");
        // abc123 against abc124 checks that the mismatch is caught.
        type(screen, R.id.register_password_edit2, "abc124");
        tap(R.id.register_button);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.register_password_edit2, "abc123");
        tap(R.id.register_button);
        settleUntilToast("注册成功!");
        // The server keeps the password as typed.
        assertEquals("abc123", server.users.get("13800000001").get("password"));
        assertEquals("用户：13800000001", text(screen, R.id.user_txt));
        // A new account has bought nothing, so subject 1 shows its yearly price of 35.
        assertEquals("基金法律法规(35元/年)", text(screen, R.id.subject_txt1));
    }

    @Test
    public void signingInTakesTheRightPasswordOnly() throws Exception {
        Activity screen = registered("13800000002");
        // After signing out, the login form is shown again.
        tap(R.id.sign_out_button);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_layout).getVisibility());

        signIn(screen, "13800000002", "wrong");
        settleUntilToast("帐号或者密码不对!");
        signIn(screen, "13800000002", "abc123");
        settleUntilToast("登录成功!");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.info_layout).getVisibility());
    }

    @Test
    public void aChangedPasswordReachesTheServer() throws Exception {
        Activity screen = registered("13800000003");
        tap(R.id.update_pwd);
        // A wrong old password must leave the stored one unchanged, as checked below.
        type(screen, R.id.old_pwd, "wrong");
        type(screen, R.id.new_pwd, "xyz789");
        type(screen, R.id.new_pwd2, "xyz789");
        tap(R.id.update_pwd_button);
        settleUntilToast("密码修改失败!");
        assertEquals("abc123", server.users.get("13800000003").get("password"));

        type(screen, R.id.old_pwd, "abc123");
        tap(R.id.update_pwd_button);
        settleUntilToast("密码修改成功!");
        assertEquals("xyz789", server.users.get("13800000003").get("password"));

        // Signing out and back in with the new password shows that the change took effect.
        tap(R.id.sign_out_button);
        signIn(screen, "13800000003", "xyz789");
        settleUntilToast("登录成功!");
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() throws Exception {
        Activity screen = registered("13800000004");
        tap(R.id.zhuxiao);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the deletion dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntilToast("注销成功!");
        assertFalse(server.users.containsKey("13800000004"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void anOrderOfOneSubjectCosts35AndAnUnpaidOneBuysNothing() throws Exception {
        registered("13800000005");
        // After these taps the order holds only subject 1, so the total is 35.
        Activity personal = tap(R.id.subject_check2);
        tap(R.id.subject_check3);
        assertTrue(((CheckBox) personal.findViewById(R.id.subject_check1)).isChecked());
        Activity order = tap(R.id.buy_button);
        assertTrue(order instanceof CheckOrderActivity);
        assertEquals("购买科目：\n基金法律法规", text(order, R.id.buy_info));
        assertEquals("合计：35元", text(order, R.id.money));

        // freshDevice set payment to fail, so subject1 stays "0" on the server.
        tap(R.id.pay_button);
        assertEquals("支付未完成，没有购买任何科目!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.users.get("13800000005").get("subject1"));
    }

    @Test
    public void aPaidOrderIsStoredAndShownOnReturn() throws Exception {
        Activity personal = registered("13800000006");
        tap(R.id.buy_button);
        // Makes the next payment succeed.
        PayService.setPaid(true);
        tap(R.id.pay_button);
        settleUntilToast("购买成功!");
        String paidUntil = server.users.get("13800000006").get("subject2");
        // Only the date's shape is checked, since its value depends on the day the test runs.
        assertTrue(paidUntil.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The personal centre refreshes after the purchase, so the test waits for the new text.
        settleUntil(() -> text(personal, R.id.subject_txt2).equals("证券投资基金基础知识(有效期至：" + paidUntil + ")"));
    }

    @Test
    public void aForgottenPasswordIsSentToARegisteredPhone() throws Exception {
        registered("13800000007");
        Activity screen = tap(R.id.forget_btn);
        // An empty phone field is refused before any request is sent.
        tap(R.id.get_password_button);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone_edit, "13800000007");
        tap(R.id.get_password_button);
        settleUntilToast("密码已发送到手机13800000007");
        // The server records each phone that a password was sent to.
        assertTrue(server.passwordsSent.contains("13800000007"));
    }
}
