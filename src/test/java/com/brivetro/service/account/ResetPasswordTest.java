/*
 * Walks the three-step forgotten-password flow hosted in LoginActivity: phone verification, the
 * SMS code and the new password, each a fragment stacked over LoginFragment. codeStep drives the
 * first step for a phone and waits until the code step shows its countdown. Tests read the code
 * the stub server logged, through lastSmsCode, instead of receiving an SMS. Checks use toasts, the
 * title, the FragmentStack size and the server's stored hash, so each refused step is shown to
 * leave both the screen stack and the password unchanged.
 */
package com.brivetro.service.account;

import android.view.View;
import android.widget.Button;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.EncryptUtils;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** U3: reset a forgotten password by phone, SMS code and new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static final String LOGIN = "LoginFragment";
    /**
     * Tags of the three step fragments, used to look up their views, which reuse ids such as
     * et_phone and btn_next_step.
     */
    private static final String PHONE_STEP = "VerifyPhoneFragment";
    private static final String CODE_STEP = "LoginIdentifyCodeFragment";
    private static final String NEW_STEP = "SetNewPasswordFragment";
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Account.fresh();
    }

    /** Login -> phone -> the logged SMS code -> new password: back on login, only the new password works. */
    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = codeStep(PHONE);
        // Typing the last code the server logged for this phone is what passes the code step.
        Account.type(login, CODE_STEP, R.id.et_identify_code, mServer.lastSmsCode(PHONE));
        assertEquals("验证码正确！", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
        assertEquals("设置新密码", Account.text(login, null, R.id.tv_title));

        Account.type(login, NEW_STEP, R.id.et_new_pwd, "abc888");
        Account.type(login, NEW_STEP, R.id.et_new_pwd_confirm, "abc888");
        assertEquals("设置新密码成功", Account.clickForToast(login, NEW_STEP, R.id.btn_finish));
        // Finishing pops every step. The stack is empty, LoginFragment is shown again and the
        // flow's toolbar is hidden.
        assertEquals(0, FragmentStack.getInstance().getSize());
        assertFalse(login.getFragment(LOGIN).isHidden());
        assertEquals(View.GONE, login.findViewById(R.id.fl_login_toolbar).getVisibility());
        assertEquals(EncryptUtils.MD5("abc888"), mServer.data().user(PHONE).get("password").getAsString());

        Account.type(login, LOGIN, R.id.et_phone, PHONE);
        Account.type(login, LOGIN, R.id.et_password, PASSWORD);
        // The old password now fails at the server, and the new one logs in and finishes the
        // activity.
        assertEquals("密码错误", Account.clickForToast(login, LOGIN, R.id.btn_phone_sign_in_button));
        Account.type(login, LOGIN, R.id.et_password, "abc888");
        Account.click(login, LOGIN, R.id.btn_phone_sign_in_button);
        Account.waitFinishing(login);
    }

    /** Step 1 refuses an empty phone, a wrong length and a wrong pattern; an unknown or frozen phone gets no code. */
    @Test
    public void phoneChecks() throws Exception {
        LoginActivity login = Account.openLogin();
        Account.click(login, LOGIN, R.id.btn_forget_password);
        // Each row is a phone and its toast. They are an empty phone, nine digits for the length
        // check, and two eleven-digit numbers the pattern check refuses.
        String[][] cases = {{"", "请输入手机号"}, {"138001380", "输入的手机号码位数错误"},
                {"16800138000", "输入的手机号码格式错误"}, {"23800138000", "输入的手机号码格式错误"}};
        for (String[] c : cases) {
            Account.type(login, PHONE_STEP, R.id.et_phone, c[0]);
            assertEquals(c[1], Account.clickForToast(login, PHONE_STEP, R.id.btn_next_step));
        }
        // A stack size of one shows that none of these refusals got past the phone step.
        assertEquals(1, FragmentStack.getInstance().getSize());

        Account.type(login, PHONE_STEP, R.id.et_phone, "13900000000");
        assertEquals("手机账号不存在", Account.clickForToast(login, PHONE_STEP, R.id.btn_next_step));
        // No code was logged for the phone, which shows no SMS was sent.
        assertNull(mServer.lastSmsCode("13900000000"));
        Account.clickBack(login);
        Account.type(login, PHONE_STEP, R.id.et_phone, "13800138002");
        assertEquals("账户已经冻结", Account.clickForToast(login, PHONE_STEP, R.id.btn_next_step));
        assertNull(mServer.lastSmsCode("13800138002"));
    }

    /** Step 2: empty and short codes refused locally, wrong and spent codes by the server; resend after 60 s sends a new code. */
    @Test
    public void codeChecksAndResend() throws Exception {
        LoginActivity login = codeStep(PHONE);
        String code = mServer.lastSmsCode(PHONE);
        assertEquals("请输入验证码！", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
        // Five digits are refused locally, before any request.
        Account.type(login, CODE_STEP, R.id.et_identify_code, "12345");
        assertEquals("请检查您的验证码！", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
        // Picks a six-digit code that is sure to differ from the one sent, so the server refuses
        // it.
        Account.type(login, CODE_STEP, R.id.et_identify_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));

        final Button resend = (Button) Account.view(login, CODE_STEP, R.id.btn_identify_code);
        // The resend button stays locked while the countdown runs.
        assertFalse(resend.isClickable());
        // Advancing 61 s runs the countdown out, which resets the button text and makes it
        // clickable.
        Backend.later(61000);
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
        resend.performClick();
        // The countdown starting again shows that the resend request was answered.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return resend.getText().toString().endsWith("秒");
            }
        });
        String second = mServer.lastSmsCode(PHONE);
        // Each send logs a fresh code, so the two must differ.
        assertNotEquals(code, second);
        // The first code no longer matches the new identifyNumber.
        Account.type(login, CODE_STEP, R.id.et_identify_code, code);
        assertEquals("验证码错误", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
        Account.type(login, CODE_STEP, R.id.et_identify_code, second);
        assertEquals("验证码正确！", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
        // Back from the new-password step: a used code is spent.
        Account.clickBack(login);
        // Going back to the code step and submitting the used code again is refused by the server
        // as expired.
        assertEquals("验证码已经失效", Account.clickForToast(login, CODE_STEP, R.id.btn_next_step));
    }

    /** Step 3: empty new, empty confirm and a mismatch are refused; nothing reaches the server. */
    @Test
    public void newPasswordChecks() throws Exception {
        LoginActivity login = codeStep(PHONE);
        Account.type(login, CODE_STEP, R.id.et_identify_code, mServer.lastSmsCode(PHONE));
        Account.clickForToast(login, CODE_STEP, R.id.btn_next_step);
        String[][] cases = {{"", "", "请输入新密码！"}, {"abc888", "", "请输入确认密码！"},
                {"abc888", "abc889", "确认密码和输入的密码不符！"}};
        for (String[] c : cases) {
            Account.type(login, NEW_STEP, R.id.et_new_pwd, c[0]);
            Account.type(login, NEW_STEP, R.id.et_new_pwd_confirm, c[1]);
            assertEquals(c[2], Account.clickForToast(login, NEW_STEP, R.id.btn_finish));
        }
        // Three fragments remain on the stack, so every refusal stayed on the new-password step.
        assertEquals(3, FragmentStack.getInstance().getSize());
        // The stored hash is still the MD5 of the original password, so nothing was sent.
        assertEquals(EncryptUtils.MD5(PASSWORD), mServer.data().user(PHONE).get("password").getAsString());
    }

    /** Login -> "forget password" -> a valid phone: the code step with the SMS sent and the countdown running. */
    private LoginActivity codeStep(final String phone) throws Exception {
        // Final because the waitFor callback reads it.
        final LoginActivity login = Account.openLogin();
        Account.click(login, LOGIN, R.id.btn_forget_password);
        assertEquals("手机验证", Account.text(login, null, R.id.tv_title));
        Account.type(login, PHONE_STEP, R.id.et_phone, phone);
        Account.click(login, PHONE_STEP, R.id.btn_next_step);
        // The code step appears only after the server answers, so the test waits both for the
        // fragment and for the resend button to show a countdown ending in the seconds unit.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.getFragment(CODE_STEP) != null
                        && Account.text(login, CODE_STEP, R.id.btn_identify_code).endsWith("秒");
            }
        });
        assertEquals("输入验证码", Account.text(login, null, R.id.tv_title));
        return login;
    }
}
