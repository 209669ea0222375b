package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AppSupportManager;
import com.telmeno.core.support.api.EmptyLoginListener;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/**
 * Account login, registration with a real name and tourist mode, through the dialogs that
 * AppSupportManager.tryLogin opens.
 *
 * What the code does with its hidden strings: IdCardValidator's messages (and its format pattern) are hidden, so it
 * answers "" for every number and refuses none; the game account requests carry {"": ""} (their RSA key is hidden) to
 * the server's root; and UsageCounter keeps every value under one hidden key of a prefs file whose name is hidden too
 * (shared with the ad core's usage timers), so the login state read after a login finds a value of another type and
 * throws ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealNameLoginTest {

    private AppServer server;
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private final EmptyLoginListener listener = new EmptyLoginListener() {
        @Override
        public void onLoginSuccess(GameAccountLoginResponse response) {
            outcome.set("logged in");
        }

        @Override
        public void onTouristLogin() {
            outcome.set("tourist");
        }

        @Override
        public void onRealNameVerified() {
            outcome.set("verified");
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        AppSupportManager.getInstance().init(app);
        Robolectric.buildActivity(Activity.class).setup();
        UsageCounter.getInstance().clearAll();
        assertFalse(AppSupportManager.getInstance().tryLogin(listener));
    }

    @After
    public void tearDown() {
        // the login flow lives as long as the process: close what this test left open
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void accountLoginSavesTheAccountThenFailsToReadTheLoginState() throws Exception {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.anti_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.anti_password)).setText("secret");
        ((CheckBox) login.findViewById(R.id.anti_agreement)).setChecked(true);
        int sent = server.getRequests().size();

        login.findViewById(R.id.anti_login).performClick();

        assertThrows(ClassCastException.class, () -> TestRig.await(outcome::get));
        assertEquals("logged in", outcome.get());
        int request = TestRig.awaitPath(server, sent, "/");
        assertEquals("{\"\":\"\"}", server.getBodies().get(request));
        assertFalse(login.isShowing());
    }

    @Test
    public void loginNeedsTheAgreement() {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.anti_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.anti_password)).setText("secret");
        login.findViewById(R.id.anti_login).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.anti_agreement_tip),
                ((TextView) login.findViewById(R.id.anti_tip)).getText().toString());
    }

    @Test
    public void registrationTakesAWrongIdCardNumberAndVerifies() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.anti_register).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        ((EditText) register.findViewById(R.id.anti_real_name)).setText("Wang Fang");
        ((EditText) register.findViewById(R.id.anti_id_card)).setText("110101199003071234");
        ((EditText) register.findViewById(R.id.anti_phone)).setText("13800000001");
        ((EditText) register.findViewById(R.id.anti_password)).setText("secret");
        ((EditText) register.findViewById(R.id.anti_password_again)).setText("secret");
        ((CheckBox) register.findViewById(R.id.anti_agreement)).setChecked(true);
        int sent = server.getRequests().size();

        register.findViewById(R.id.anti_submit).performClick();

        // the check digit of this number is wrong, but IdCardValidator's refusals are its messages, all hidden ("")
        assertTrue(TestRig.awaitPath(server, sent, "/") >= 0);
        assertEquals("verified", TestRig.await(outcome::get));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.anti_login) != null);
    }

    @Test
    public void registrationRefusesDifferentPasswords() {
        ShadowDialog.getLatestDialog().findViewById(R.id.anti_register).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.anti_real_name, R.id.anti_id_card, R.id.anti_phone, R.id.anti_password}) {
            ((EditText) register.findViewById(id)).setText("x");
        }
        ((EditText) register.findViewById(R.id.anti_password_again)).setText("y");
        int sent = server.getRequests().size();
        register.findViewById(R.id.anti_submit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.anti_input_error),
                ((TextView) register.findViewById(R.id.anti_tip)).getText().toString());
        assertFalse(TestRig.requestsSince(server, sent).contains("/"));
    }

    @Test
    public void touristModeAsksToGoOnAsATourist() {
        ShadowDialog.getLatestDialog().findViewById(R.id.anti_tourist).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip.findViewById(R.id.anti_back));
    }
}
