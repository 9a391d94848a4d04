/*
 * Robolectric tests that drive the app's account screens the way a user would. They cover the
 * splash and intro sequence, signing in and out, the Home tiles, password recovery and change, and
 * managing companies and employees. Every test starts from a fresh database holding two seeded
 * accounts. Most tests then reach Home through the real splash activity, and results from
 * LoginActivity are fed back to the activity that started it by hand, because nothing returns them
 * automatically. Asynchronous work is awaited with Robo.waitFor and main-looper idling, not fixed
 * sleeps, except in the update check.
 */
package com.evroza.digipartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.databinding.ActivityAccountSettingsBinding;
import com.evroza.digipartner.databinding.ActivityHomeBinding;
import com.evroza.digipartner.databinding.PopupChangePasswordBinding;
import com.evroza.digipartner.databinding.PopupForgotPasswordBinding;
import com.google.firebase.database.FirebaseDatabase;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Its folder is given to Robo.backend and Robo.sheet in the employee test, so any files
     * written there are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private backend.BackendServer server;

    @After
    public void tearDown() {
        // Only the employee test starts a server, so for every other test the field is null here.
        if (server != null)
            server.stop();
        // System properties live for the whole JVM, so the property is cleared here to keep it
        // from leaking into the next test.
        System.clearProperty("digipartner.backend");
    }

    @Before
    public void setUp() throws Exception {
        Robo.freshDatabase();
        // Seeds a second account, C200, with password pass2, used by the company-switching,
        // removal and add-company tests.
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
        Robo.seedAccount("C200", "Beta Traders", "pass2", "Digital Marketing");
    }

    static void tap(View v) {
        // Sends a single ACTION_UP touch at the origin, with no ACTION_DOWN first. It goes through
        // the view's touch dispatch, whereas other steps use performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static Activity afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so the splash's delayed start has run
        // before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Robo.nextStarted(splash);
        assertNotNull(next);
        // Starts IntroActivity if the splash chose it and HomeActivity otherwise, so callers can
        // check which screen comes after the splash.
        return next.getComponent().getClassName().endsWith("IntroActivity")
                ? Robo.start(IntroActivity.class, next) : Robo.start(HomeActivity.class, next);
    }

    @Test
    public void introOnFirstStartThenHome() {
        Activity intro = afterSplash();
        assertTrue(intro instanceof IntroActivity);
        TextView next = intro.findViewById(R.id.nextButton);
        // A page the pager lets go of leaves it.
        android.support.v4.view.ViewPager pager = intro.findViewById(R.id.introPager);
        // Page 1 is released through the adapter, and the pager's child count dropping to 1 shows
        // destroyItem removed that page's view.
        pager.getAdapter().destroyItem(pager, 1, pager.getChildAt(1));
        assertEquals(1, pager.getChildCount());
        next.performClick();
        // After the first click the button reads Finish; the second click leaves the intro for
        // Home.
        assertEquals("Finish", next.getText().toString());
        next.performClick();
        assertEquals(HomeActivity.class.getName(), Robo.nextStarted(intro).getComponent().getClassName());
        // The intro has stored isIntro as false, so the second afterSplash below goes straight to
        // Home.
        assertFalse(Robo.context().getSharedPreferences("Intro", Context.MODE_PRIVATE).getBoolean("isIntro", true));
        assertTrue(afterSplash() instanceof HomeActivity);
    }

    /** Home as a later start opens it: through the splash, the intro already seen. */
    static HomeActivity home() {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        Robo.context().getSharedPreferences("Intro", Context.MODE_PRIVATE).edit().putBoolean("isIntro", false).commit();
        return (HomeActivity) afterSplash();
    }

    /** Home signed in to the seeded account, once its leads have synced. */
    static HomeActivity signedIn() throws Exception {
        HomeActivity home = home();
        signIn(home, Robo.ID, Robo.PASSWORD);
        ActivityHomeBinding b = Robo.binding(home);
        // The sign-in button hides only after Home has taken the result and finished loading the
        // account, so this wait covers the sync as well.
        Robo.waitFor(() -> b.signInButton.getVisibility() == View.GONE);
        return home;
    }

    static android.support.design.widget.TextInputLayout field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Signs in from Home's Sign In button as a user does, and hands the result back to Home. */
    static LoginActivity signIn(HomeActivity home, String id, String password) throws Exception {
        // SignIn takes a View it does not need, so null is passed.
        home.SignIn(null);
        Intent loginIntent = Robo.nextStarted(home);
        final LoginActivity login = Robo.start(LoginActivity.class, loginIntent);
        field(login, R.id.userName).getEditText().setText(id);
        field(login, R.id.password).getEditText().setText(password);
        login.login(null);
        // With an empty id or password the login fails at once with a field error and starts no
        // background check, so waiting would only time out.
        if (!id.isEmpty() && !password.isEmpty())
            Robo.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (login.isFinishing())
            shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login;
    }

    @Test
    public void signInStoresTheAccount() throws Exception {
        HomeActivity home = home();
        assertTrue(signIn(home, Robo.ID, Robo.PASSWORD).isFinishing());
        SharedPreferences user = Robo.context().getSharedPreferences("User", 0);
        assertEquals(Robo.ID, user.getString("ID", null));
        assertEquals(Robo.CUSTOMER, user.getString("Customer", null));
        assertEquals(Robo.CUSTOMER, new AccountDBHanlder(Robo.context()).getAccount(Robo.ID).getCustomer());
        List<StatusDB> statuses = new StatusDBHandler(Robo.context()).getStatus(Robo.ID);
        // Ten statuses are stored for the account. The third, index 2, reads S3 C100, which shows
        // the per-account values were saved in order.
        assertEquals(10, statuses.size());
        assertEquals("S3 C100", statuses.get(2).getStatus());
        // The set of subscribed topics is read by reflection to confirm that sign-in subscribed to
        // a topic named after the account id.
        java.lang.reflect.Field topics = com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((java.util.Set<?>) topics.get(com.google.firebase.messaging.FirebaseMessaging.getInstance())).contains(Robo.ID));
        // Signing in again to a company on the phone neither adds its statuses again nor shows
        // another company.
        signIn(home, "C200", "pass2");
        signIn(home, Robo.ID, Robo.PASSWORD);
        // After signing in to C200 and then back to C100, C100 still has exactly 10 statuses, so
        // the second sign-in did not insert them again.
        assertEquals(10, new StatusDBHandler(Robo.context()).getStatus(Robo.ID).size());
        // currentPos 0 means C100, the first company stored, is the one selected again.
        assertEquals(0, user.getInt("currentPos", -1));
        AccountDBHanlder accounts = new AccountDBHanlder(Robo.context());
        assertTrue(accounts.removeAccount("C200"));
        // The second removal of C200 returns false because the row is already gone.
        assertFalse(accounts.removeAccount("C200"));
        assertEquals(1, accounts.getAccounts().size());
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() throws Exception {
        HomeActivity home = home();
        // Both fields are empty, so the user name is checked first and only its error is set.
        LoginActivity login = signIn(home, "", "");
        assertEquals("Enter User Name!", field(login, R.id.userName).getError());
        field(login, R.id.userName).getEditText().setText(Robo.ID);
        login.login(null);
        assertEquals("Enter Password!", field(login, R.id.password).getError());
        field(login, R.id.password).getEditText().setText("wrong");
        login.login(null);
        // The wrong password is rejected only after the account lookup, hence the wait for the
        // toast.
        Robo.waitFor(() -> "Wrong password!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused sign-in must leave no account row behind.
        assertFalse(new AccountDBHanlder(Robo.context()).checkAccountExists());
    }

    private static String started(Activity a) {
        Intent i = Robo.nextStarted(a);
        // Builds a comparable string from the started intent. An explicit intent gives its short
        // class name, such as .MainActivity. An implicit one gives the action and data, such as
        // android.intent.action.DIAL tel:+910000000000; a chooser without data gives action plus
        // the text null.
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void homeSignedOutAsksForSignInThenOpensTheTile() throws Exception {
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", "Mon Jan 05 2026");
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", "Tue Jan 06 2026");
        HomeActivity home = home();
        ActivityHomeBinding b = Robo.binding(home);
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // The greeting depends on the current hour: before 12 it is morning, before 15 afternoon,
        // and otherwise evening. At 13:40, for example, the hour is 13 and the expected text is
        // goodAfternoon.
        assertEquals(home.getString(hour < 12 ? R.string.goodMorning : hour < 15 ? R.string.goodAfternoon : R.string.goodEvening), b.wishText.getText().toString());
        assertEquals(View.VISIBLE, b.signInButton.getVisibility());
        // Pairs each tile's ROLE extra with the activity it should open after sign-in. This loop
        // checks only the ROLE column; MainActivity is checked below.
        String[][] gated = {{"LEADS", ".MainActivity"}, {"STATUS", ".LeadOverallStatusActivity"}, {"TASK", ".ReminderActivity"},
                {"PACKAGE", ".ProfileActivity"}, {"SETTINGS", ".AccountSettingsActivity"}, {"REPORT", ".FacebookActivity"}};
        View[] tiles = {b.myLeads, b.leadSummery, b.scheduledTasks, b.currentPackage, b.settings, b.campaignReport};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            Intent login = Robo.nextStarted(home);
            assertEquals(".LoginActivity", login.getComponent().getShortClassName());
            assertEquals(gated[i][0], login.getStringExtra("ROLE"));
        }
        // The Settings method on Home opens the same gated login with the SETTINGS role.
        home.Settings(null);
        assertEquals("SETTINGS", Robo.nextStarted(home).getStringExtra("ROLE"));
        tap(b.myLeads);
        Intent loginIntent = Robo.nextStarted(home);
        final LoginActivity login = Robo.start(LoginActivity.class, loginIntent);
        // The id is entered in lower case, and the sign-in still succeeds.
        field(login, R.id.userName).getEditText().setText(Robo.ID.toLowerCase());
        field(login, R.id.password).getEditText().setText(Robo.PASSWORD);
        login.login(null);
        Robo.waitFor(login::isFinishing);
        shadowOf(home).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        Robo.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // After the RESULT_OK comes back, Home goes on to the tile that asked for sign-in, My
        // Leads, without another tap.
        assertEquals(".MainActivity", started(home));
        assertEquals(View.GONE, b.signInButton.getVisibility());
        assertEquals(Robo.CUSTOMER, b.userName.getText().toString());
        LeadsDBHandler leads = new LeadsDBHandler(Robo.context());
        leads.setTABLE_LEADS(Robo.ID);
        // Both seeded leads were copied into a table named after the account id.
        assertEquals(2, leads.getLeadCount("SELECT * FROM " + Robo.ID));
        assertEquals(2, new EmployeeDBHandler(Robo.context()).getEmployees().size());
        // A lead changed remotely without a Comment still updates its row.
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/2/Comment").setValue(null);
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/2/Status").setValue("30");
        Robo.idle();
        // Reading one row from offset 1, the status of the second lead is now 30.
        assertEquals("30", leads.getLeads("SELECT * FROM " + Robo.ID, 3, 1, false).get(0).Status);
    }

    @Test
    public void homeSignedInOpensEachTile() throws Exception {
        HomeActivity home = signedIn();
        ActivityHomeBinding b = Robo.binding(home);
        Object[][] tiles = {{b.myLeads, ".MainActivity"}, {b.leadSummery, ".LeadOverallStatusActivity"},
                {b.campaignReport, ".FacebookActivity"}, {b.scheduledTasks, ".ReminderActivity"},
                {b.currentPackage, ".ProfileActivity"}, {b.settings, ".AccountSettingsActivity"},
                {b.callButton, "android.intent.action.DIAL tel:+910000000000"},
                {b.websiteButton, "android.intent.action.VIEW http://www.agency.example"},
                {b.facebookButton, "android.intent.action.VIEW https://www.facebook.com/exampleagency/"},
                {b.messengerButton, "android.intent.action.VIEW fb-messenger://user/YOUR_FACEBOOK_PAGE_ID"},
                {b.whatsAppButton, "android.intent.action.SENDTO smsto:+910000000000"},
                {b.rateUsButton, "android.intent.action.VIEW market://details?id=com.evroza.digipartner"},
                {b.emailButton, "android.intent.action.CHOOSER null"}, {b.shareButton, "android.intent.action.CHOOSER null"}};
        for (Object[] t : tiles) {
            // Each tap must start exactly the listed activity or implicit intent. started() pops
            // each intent, so the next check sees only the next tap's intent.
            tap((View) t[0]);
            assertEquals(t[1], started(home));
        }
        String[] services = {"Digital Marketing", "Business Promotion", "E-Commerce", "E-Commerce Platform", "Distributor", "Multi-Vendor"};
        View[] buy = {b.leadGeneration, b.businessPromotion, b.eCommerce, b.eCommercePlatform, b.distributor, b.multiVendor};
        for (int i = 0; i < buy.length; i++) {
            tap(buy[i]);
            Intent intent = Robo.nextStarted(home);
            assertEquals(".BuyPackageActivity", intent.getComponent().getShortClassName());
            // Each buy tile passes its service name to BuyPackageActivity, in the same order as
            // the services array.
            assertEquals(services[i], intent.getStringExtra("service"));
        }
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // The first back press leaves Home open and only the second finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Clicks the confirm button on the most recent SweetAlert dialog. It expects such a dialog
        // to be the latest one shown.
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void demoLoginBrochuresAndUpdateCheck() throws Exception {
        // Seeds the demo account so DemoLogin has an account to sign in to.
        Robo.seedAccount("D1E2M3O4P5", "Demo Builders", "changed-by-owner", "Digital Marketing");
        // The storage permission is granted up front so the brochure downloads go ahead after the
        // confirm.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = home();
        // The update check runs in the background; the store stand-in offers no newer version.
        Thread.sleep(300);
        Robo.idle();
        // No newer version is offered, so no update dialog has been shown.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        ActivityHomeBinding b = Robo.binding(home);
        tap(b.downloadDigitalMarketingButton);
        confirm();
        tap(b.downloadECommerceButton);
        confirm();
        android.app.DownloadManager dm = (android.app.DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // Each confirmed brochure queues one download, giving 2 requests. Index 1 is the
        // E-Commerce brochure, tapped second.
        assertEquals(2, shadowOf(dm).getRequestCount());
        assertEquals("http://agency.example/E-CommerceApplicationBrochure.pdf", shadowOf(shadowOf(dm).getRequest(1)).getUri().toString());
        home.DemoLogin(null);
        Robo.waitFor(() -> b.signInButton.getVisibility() == View.GONE);
        assertEquals("Demo Builders", b.userName.getText().toString());
        assertEquals(10, new StatusDBHandler(Robo.context()).getStatus("D1E2M3O4P5").size());
        // Once the demo account is signed in, the demo buttons are hidden.
        assertEquals(View.GONE, b.demoButtons.getVisibility());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        HomeActivity home = home();
        home.SignIn(null);
        LoginActivity login = Robo.start(LoginActivity.class, Robo.nextStarted(home));
        field(login, R.id.userName).getEditText().setText(Robo.ID);
        login.forgotPassword(null);
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        PopupForgotPasswordBinding f = android.databinding.DataBindingUtil.getBinding(dialog.getCustomView());
        f.btnUserName.performClick();
        // The first click looks up the account. The button turning into Yes Proceed marks the end
        // of the lookup, and the next click confirms the account shown.
        Robo.waitFor(() -> f.btnUserName.getText().toString().equals("Yes Proceed"));
        assertEquals("Is Acme Homes your account?", f.confirmUserName.getText().toString());
        f.btnUserName.performClick();
        // Only the last four digits of the stored number are shown, behind six asterisks.
        assertEquals("******3210", f.number.getText().toString());
        f.btnNumber.performClick();
        Robo.waitFor(() -> f.layoutOTP.getVisibility() == View.VISIBLE);
        String log = org.robolectric.shadows.ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg;
        assertTrue(log, log.startsWith("Code for +919876543210: "));
        // The six-digit code is read from the end of the log line. The wrong guess is whichever of
        // 000000 and 111111 differs from it, so the rejection path is always exercised first.
        f.otp.setText("000000".equals(log.substring(log.length() - 6)) ? "111111" : "000000");
        f.btnOTP.performClick();
        Robo.waitFor(() -> "Verification Failed".equals(String.valueOf(f.otp.getError())));
        f.otp.setText(log.substring(log.length() - 6));
        f.btnOTP.performClick();
        Robo.waitFor(() -> f.layoutPassword.getVisibility() == View.VISIBLE);
        f.newPassword.setText("brand-new");
        f.confirmPassword.setText("brand-old");
        f.btnPassword.performClick();
        // Mismatched new and confirm entries are refused before anything is saved.
        Robo.waitFor(() -> "Passwords Does not Match".equals(String.valueOf(f.confirmPasswordLayout.getError())));
        f.confirmPassword.setText("brand-new");
        f.btnPassword.performClick();
        Robo.waitFor(() -> !dialog.isShowing());
        login.finish();
        // After the reset, the new password signs in and the seeded one no longer does.
        assertTrue(signIn(home, Robo.ID, "brand-new").isFinishing());
        assertFalse(signIn(home, Robo.ID, Robo.PASSWORD).isFinishing());
    }

    /** Home with both companies signed in, C100 first, and AccountSettingsActivity opened. */
    private AccountSettingsActivity settingsWithTwoCompanies() throws Exception {
        HomeActivity home = home();
        signIn(home, Robo.ID, Robo.PASSWORD);
        // C200 is signed in last, so it is the current company when settings opens.
        signIn(home, "C200", "pass2");
        ActivityHomeBinding b = Robo.binding(home);
        Robo.waitFor(() -> b.signInButton.getVisibility() == View.GONE);
        tap(b.settings);
        return Robo.start(AccountSettingsActivity.class, Robo.nextStarted(home));
    }

    @Test
    public void settingsSwitchCompaniesAndEditEmployees() throws Exception {
        // This test alone needs the backend server, because adding an employee writes a row that
        // Robo.sheet reads from the temp folder.
        server = Robo.backend(tmp.getRoot());
        AccountSettingsActivity settings = settingsWithTwoCompanies();
        ActivityAccountSettingsBinding b = Robo.binding(settings);
        // Selection 0 switches to C100. The stored ID and the employee list follow the switch.
        b.changeCompanySpinner.setSelection(0);
        Robo.waitFor(() -> b.employeesRecycler.getAdapter().getItemCount() == 2);
        assertEquals(Robo.CUSTOMER, b.selectedCompany.getText().toString());
        assertEquals(Robo.ID, Robo.context().getSharedPreferences("User", 0).getString("ID", null));
        // With two companies the button reads Remove; with one it reads SignOut, as the next test
        // shows.
        assertEquals("Remove", b.signOut.getText().toString());
        settings.addEmployee(null);
        android.app.AlertDialog add = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.EditText name = Robo.editText(add.getWindow().getDecorView());
        name.setText("Sunil");
        add.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.waitFor(() -> b.employeesRecycler.getAdapter().getItemCount() == 3);
        // Employees are stored under numbered keys starting at 1, and the new name takes the next
        // key, 3.
        assertEquals("{1=Ravi, 2=Meena, 3=Sunil}", String.valueOf(Robo.read("ClientDetails/" + Robo.ID + "/Employee")));
        Robo.waitFor(() -> !Robo.sheet(tmp.getRoot(), Robo.ID).isEmpty());
        assertTrue(Robo.sheet(tmp.getRoot(), Robo.ID).get(0).contains("Employee=Ravi,Meena,Sunil"));
        // The RecyclerView creates view holders only after a measure and layout pass, so without
        // it findViewHolderForAdapterPosition would return null.
        b.employeesRecycler.measure(0, 0);
        b.employeesRecycler.layout(0, 0, 400, 800);
        b.employeesRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.employeeRemove).performClick();
        confirm();
        Robo.waitFor(() -> b.employeesRecycler.getAdapter().getItemCount() == 2);
        // Removing Ravi renumbers the rest from 1, so Meena moves from key 2 to key 1 and Sunil
        // from 3 to 2.
        assertEquals("{1=Meena, 2=Sunil}", String.valueOf(Robo.read("ClientDetails/" + Robo.ID + "/Employee")));
    }

    @Test
    public void settingsChangePasswordThenSignOut() throws Exception {
        AccountSettingsActivity settings = settingsWithTwoCompanies();
        // The View cast chooses the changePassword overload that takes a View.
        settings.changePassword((View) null);
        PopupChangePasswordBinding p = android.databinding.DataBindingUtil.getBinding(LeadJobsTest.dialogView());
        p.oldPassword.setText("not-it");
        p.newPassword.setText("pass222");
        p.confirmPassword.setText("pass222");
        p.changePassword.performClick();
        // The current company is C200, so not-it fails the check against pass2.
        Robo.waitFor(() -> "Incorrect Password".equals(String.valueOf(p.oldPasswordLayout.getError())));
        p.oldPassword.setText("pass2");
        p.newPassword.setText("pass222");
        p.confirmPassword.setText("pass333");
        p.changePassword.performClick();
        Robo.waitFor(() -> "Passwords Does not Match".equals(String.valueOf(p.confirmPasswordLayout.getError())));
        p.confirmPassword.setText("pass222");
        p.changePassword.performClick();
        // The write of the new password appears in the database under C200's MailChimpApiKey
        // entry, which is where this test looks for it.
        Robo.waitFor(() -> "pass222".equals(Robo.read("ClientDetails/C200/MailChimpApiKey")));

        // Two companies: Remove lists them; removing Beta Traders leaves Acme Homes selected.
        settings.signOut(null);
        // With two companies, signOut opens a list of accounts; position 1 is Beta Traders, the
        // second stored.
        RecyclerView list = LeadJobsTest.dialogView().findViewById(R.id.accountsRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.employeeRemove).performClick();
        confirm();
        ActivityAccountSettingsBinding b = Robo.binding(settings);
        Robo.waitFor(() -> Robo.CUSTOMER.equals(b.selectedCompany.getText().toString()));
        assertEquals(1, new AccountDBHanlder(Robo.context()).getAccounts().size());
        // Only one company is left, so the button changes back to SignOut.
        assertEquals("SignOut", b.signOut.getText().toString());
        // The last company: sign out after confirming.
        settings.signOut(null);
        confirm();
        // Idling three seconds lets the delayed steps after the confirm run to the end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(settings.isFinishing());
        assertFalse(new AccountDBHanlder(Robo.context()).checkAccountExists());
        // Signing out of the last company also removes the ID from the User preferences.
        assertNull(Robo.context().getSharedPreferences("User", 0).getString("ID", null));
    }

    @Test
    public void settingsAddCompanyAndProfile() throws Exception {
        HomeActivity home = home();
        signIn(home, Robo.ID, Robo.PASSWORD);
        // The empty Intent is enough because the activity is started directly, not through Home.
        AccountSettingsActivity settings = Robo.start(AccountSettingsActivity.class, new Intent());
        settings.addCompany(null);
        Intent loginIntent = Robo.nextStarted(settings);
        LoginActivity login = Robo.start(LoginActivity.class, loginIntent);
        field(login, R.id.userName).getEditText().setText("C200");
        field(login, R.id.password).getEditText().setText("pass2");
        login.login(null);
        Robo.waitFor(login::isFinishing);
        // Handing the login result back to settings adds C200 to the company spinner, giving 2
        // entries.
        shadowOf(settings).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        ActivityAccountSettingsBinding b = Robo.binding(settings);
        assertEquals(2, b.changeCompanySpinner.getAdapter().getCount());

        // The package amount is written before the profile opens, so the profile reads 25000 on
        // its first load.
        FirebaseDatabase.getInstance().getReference("ClientDetails/C200/PackageAmount").setValue("25000");
        ProfileActivity profile = Robo.start(ProfileActivity.class, new Intent());
        Robo.waitFor(() -> profile.findViewById(R.id.layoutCompany).getVisibility() == View.VISIBLE);
        // The profile shows Beta Traders, so the company added last is the current one.
        assertEquals("Beta Traders", ((TextView) profile.findViewById(R.id.profile_customer)).getText().toString());
        assertEquals("Owner of Beta Traders", ((TextView) profile.findViewById(R.id.profile_owner_name)).getText().toString());
        assertEquals("25000", ((TextView) profile.findViewById(R.id.profile_package_amount)).getText().toString());
    }
}
