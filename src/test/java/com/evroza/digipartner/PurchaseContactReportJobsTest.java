/*
 * Drives the buy-package, buyer-details, package-page, contact-us, campaign-report and web screens
 * under Robolectric, checking what each screen shows, the mail it sends and the backend files it
 * writes. Each test starts from a fresh database, a backend rooted in a temporary folder and a
 * local GreenMail SMTP server whose host and port reach the app through system properties. Several
 * tests stop that server partway through to drive the failure path, so the success checks must
 * come before the stop. The helpers read values off dialogs and lists and fill in the buyer-info
 * dialog.
 */
package com.evroza.digipartner;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evroza.digipartner.Adapters.PackageAdaptor;
import com.evroza.digipartner.Model.Package;
import com.evroza.digipartner.databinding.ActivityBuyPackageBinding;
import com.evroza.digipartner.databinding.LayoutBuyerInfoBinding;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseContactReportJobsTest {
    /**
     * Holds the backend's files, such as sms.txt and the insights file, so each test reads and
     * writes its own copies.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private backend.BackendServer server;
    private GreenMail mail;

    @Before
    public void setUp() throws Exception {
        Robo.freshDatabase();
        server = Robo.backend(tmp.getRoot());
        int port;
        // Binding port 0 makes the OS choose a free port; the socket is closed before GreenMail
        // binds that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Binds only the loopback address, the same host handed to the app below.
        mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // The sender account the app signs in with (its placeholder password).
        mail.setUser("app.sender@company.example", "app.sender@company.example", "YOUR_MAIL_PASSWORD");
        // The host and port must be set before any screen sends mail, which is why they are set
        // here in setUp.
        System.setProperty("digipartner.smtp.host", "127.0.0.1");
        System.setProperty("digipartner.smtp.port", String.valueOf(port));
    }

    @After
    public void tearDown() {
        server.stop();
        mail.stop();
        System.clearProperty("digipartner.backend");
        System.clearProperty("digipartner.smtp.host");
        System.clearProperty("digipartner.smtp.port");
    }

    /**
     * Returns an empty string when the latest dialog is missing or is not a SweetAlertDialog, so a
     * waitFor condition can call equals on the result without a cast failure.
     */
    private static String sweetTitle() {
        if (!(ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog))
            return "";
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    private static BuyPackageActivity buy(String service) {
        return Robo.start(BuyPackageActivity.class, new Intent().putExtra("service", service));
    }

    /**
     * Builds "title:reach" for every row, separated by spaces and trimmed; it reads each row
     * through findViewHolderForAdapterPosition, so all rows must already be bound by the laidOut
     * call.
     */
    private static String descriptions(ActivityBuyPackageBinding b) {
        RecyclerView list = LeadJobsTest.laidOut(b.desc);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            s.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText())
                    .append(':').append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.reach)).getText()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void buyPackageComputesAndMailsTheOrder() throws Exception {
        // This screen stays open through the Instagram, duration, location and Google changes, and
        // its final state (total ₹ 64,168) is the order mailed further down.
        BuyPackageActivity dm = buy("Digital Marketing");
        ActivityBuyPackageBinding b = Robo.binding(dm);
        Robo.idle();
        assertEquals("Facebook:30000-40000 Reach", descriptions(b));
        assertEquals("₹ 10,620", b.totalAmount.getText().toString());
        b.platformInstagram.setChecked(true);
        // Ticking Instagram doubles the single-platform total, from 10,620 to 21,240.
        assertEquals("₹ 21,240", b.totalAmount.getText().toString());
        // The spinner applies its selection only after the looper runs, hence the idle before the
        // total is read.
        b.spinnerDuration.setSelection(1);
        Robo.idle();
        assertEquals("₹ 41,206", b.totalAmount.getText().toString());
        b.outsideIndia.setChecked(true);
        assertEquals("₹ 43,566", b.totalAmount.getText().toString());
        b.platformGoogle.setChecked(true);
        assertEquals("₹ 64,168", b.totalAmount.getText().toString());
        // After the changes, each ticked platform has its own row, and each row's reach reflects
        // the longer duration.
        assertEquals("Facebook:100000-130000 Reach Instagram:100000-130000 Reach Google:300000-360000 Reach", descriptions(b));

        BuyPackageActivity bp = buy("Business Promotion");
        Robo.idle();
        assertEquals("Facebook:75000-80000 Reach", descriptions(Robo.binding(bp)));
        ActivityBuyPackageBinding li = Robo.binding(buy("Digital Marketing"));
        Robo.idle();
        li.platformLinkedin.setChecked(true);
        li.spinnerDuration.setSelection(2);
        Robo.idle();
        // With Facebook preselected and LinkedIn ticked, the LinkedIn row is at adapter position 1
        // and shows impressions for the third duration.
        assertEquals("600000-700000 Impression", ((TextView) LeadJobsTest.laidOut(li.desc).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.impression)).getText().toString());
        BuyPackageActivity ec = buy("Distributor");
        ActivityBuyPackageBinding e = Robo.binding(ec);
        Robo.idle();
        // The Distributor service starts from its own base total; ticking Android raises it by ₹
        // 20,000.
        assertEquals("₹ 30,000", e.totalAmount.getText().toString());
        e.platformAndroid.setChecked(true);
        assertEquals("₹ 50,000", e.totalAmount.getText().toString());
        assertTrue(LeadJobsTest.laidOut(e.features).getAdapter().getItemCount() > 0);

        // The order mail: an empty name is refused, then the mail reaches the SMTP server.
        dm.Submit(null);
        // The binding comes from the view of the dialog that Submit opened, so Submit must run
        // first.
        LayoutBuyerInfoBinding info = android.databinding.DataBindingUtil.getBinding(LeadJobsTest.dialogView());
        info.done.performClick();
        assertEquals("Please provide a name", String.valueOf(info.name.getError()));
        info.name.setText("Kiran");
        info.phone.setText("9855555555");
        info.mail.setText("kiran@mail.test");
        info.done.performClick();
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog && sweetTitle().equals("Thank you!"));
        // Index 0 is this order because no mail was sent earlier in the test.
        MimeMessage order = mail.getReceivedMessages()[0];
        assertEquals("sales@shop.example", order.getAllRecipients()[0].toString());
        String body = order.getContent().toString();
        // The mailed amount has no thousands separator even though the screen shows one; the
        // platform list ends with a trailing comma.
        assertTrue(body, body.contains("Name: Kiran") && body.contains("Platforms: Facebook, Instagram, Google,")
                && body.contains("Duration: 90 Days") && body.contains("Location: Outside India") && body.contains("Amount: ₹ 64168"));

        ordered(ec);
        Robo.waitFor(() -> mail.getReceivedMessages().length == 2);
        body = mail.getReceivedMessages()[1].getContent().toString();
        // The Distributor body lists platforms between pipes and includes Website, although the
        // test ticked only Android.
        assertTrue(body, body.contains("Service: Distributor") && body.contains("Platform: |Website||Android|") && body.contains("Amount: ₹ 50000"));

        // With the SMTP server gone the user is told it failed.
        mail.stop();
        // The third order on the same screen, with SMTP stopped, has to end in the "Error!" dialog
        // and not a thank-you.
        ordered(ec);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog && sweetTitle().equals("Error!"));
    }

    /**
     * Fills only name and phone and leaves the mail field empty, so it also shows that a mail
     * address is optional for an order.
     */
    private static void ordered(BuyPackageActivity screen) {
        screen.Submit(null);
        LayoutBuyerInfoBinding info = android.databinding.DataBindingUtil.getBinding(LeadJobsTest.dialogView());
        info.name.setText("Kiran");
        info.phone.setText("9855555555");
        info.done.performClick();
    }

    /**
     * Saves the user's name, phone and email under the "User" preferences before the activity
     * starts, then passes both the formatted amount and its plain digits.
     */
    private static BuyerDetailsActivity buyerDetails() {
        Robo.context().getSharedPreferences("User", 0).edit().putString("Name", "Kiran").putString("Phone", "9855555555")
                .putString("Email", "kiran@mail.test").commit();
        return Robo.start(BuyerDetailsActivity.class, new Intent().putExtra("name", "Gold").putExtra("desc", "Ads for 90 days")
                .putExtra("amount", "₹ 25,000").putExtra("actualAmount", "25000"));
    }

    @Test
    public void paymentFailsOnTheUnpaidGateway() throws Exception {
        BuyerDetailsActivity buyer = buyerDetails();
        assertEquals("Gold", ((TextView) buyer.findViewById(R.id.packageName)).getText().toString());
        TextInputLayout mailField = buyer.findViewById(R.id.mail);
        // "kiran@" has no domain part, so submit sets the field error and does not continue.
        mailField.getEditText().setText("kiran@");
        buyer.submit(null);
        assertEquals("Please Enter a Valid Mail", String.valueOf(mailField.getError()));
        mailField.getEditText().setText("kiran@mail.test");
        buyer.submit(null);
        Robo.waitFor(() -> sweetTitle().equals("Payment Failed"));
        // With the gateway unpaid, no SMS is written to the backend folder.
        assertFalse(new File(tmp.getRoot(), "sms.txt").exists());
    }

    @Test
    public void paidPaymentSendsTheTextAndTheMail() throws Exception {
        // Sets the static "paid" flag on the payment service class through reflection; the finally
        // block clears it again so other tests see it false.
        java.lang.reflect.Field paid = com.paytm.pgsdk.PaytmPGService.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            BuyerDetailsActivity buyer = buyerDetails();
            buyer.submit(null);
            Robo.waitFor(() -> sweetTitle().equals("Payment Success"));
            String sms = new String(Files.readAllBytes(new File(tmp.getRoot(), "sms.txt").toPath()));
            // The SMS line begins with the recipient number and a tab, and the message holds a
            // literal backslash-n, not a newline character.
            assertTrue(sms, sms.startsWith("9000000000\tNew Payment\\nName: Kiran"));
            MimeMessage m = mail.getReceivedMessages()[0];
            assertEquals("owner@company.example", m.getAllRecipients()[0].toString());
            assertTrue(m.getContent().toString().contains("Amount: ₹ 25,000"));
        } finally {
            paid.set(null, false);
        }
    }

    /**
     * Builds two packages that each have two durations, then instantiates both pager pages into
     * one container to check that their choices do not interfere.
     */
    @Test
    public void packagePageBuysWithItsValues() {
        Package.Durations d1 = new Package.Durations("30 Days", "10000 Views", "50 Leads", "₹ 10,000", "₹ 12,000", "10000", "12000");
        Package.Durations d2 = new Package.Durations("90 Days", "30000 Views", null, "₹ 27,000", "₹ 30,000", "27000", "30000");
        Package.Durations g1 = new Package.Durations("30 Days", "20000 Views", null, "₹ 20,000", "₹ 24,000", "20000", "24000");
        Package.Durations g2 = new Package.Durations("90 Days", "60000 Views", null, "₹ 50,000", "₹ 60,000", "50000", "60000");
        PackageAdaptor adaptor = new PackageAdaptor(Robo.start(com.evroza.digipartner.Test.TestActivity.class, new Intent()), Arrays.asList(
                new Package("Silver", "Basic reach", "+18% GST", R.drawable.logo_small, Arrays.asList(d1, d2)),
                new Package("Gold", "More reach", "+18% GST", R.drawable.logo_small, Arrays.asList(g1, g2))));
        FrameLayout pager = new FrameLayout(Robo.context());
        View silver = (View) adaptor.instantiateItem(pager, 0);
        View gold = (View) adaptor.instantiateItem(pager, 1);
        ((android.widget.RadioButton) silver.findViewById(R.id.outsideIndia)).setChecked(true);
        // Silver's first duration with Outside India selected shows the fifth constructor value, ₹
        // 12,000; switching back to India further down shows the fourth value, ₹ 10,000.
        assertEquals("₹ 12,000", ((TextView) silver.findViewById(R.id.amount)).getText().toString());
        // Each page prices from its own duration and place, whatever the other page chose.
        ((android.widget.Spinner) gold.findViewById(R.id.duration)).setSelection(1);
        Robo.idle();
        // Gold keeps its default location, so its second duration gives ₹ 50,000 from that
        // duration's fourth value.
        assertEquals("₹ 50,000", ((TextView) gold.findViewById(R.id.amount)).getText().toString());
        silver.findViewById(R.id.buy_now).performClick();
        Intent intent = Robo.lastStarted();
        assertEquals(BuyerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Silver", intent.getStringExtra("name"));
        assertEquals("₹ 12,000", intent.getStringExtra("amount"));
        // The buy button sends both the displayed amount and the digits-only amount to the
        // buyer-details screen.
        assertEquals("12000", intent.getStringExtra("actualAmount"));
        ((android.widget.RadioButton) silver.findViewById(R.id.india)).setChecked(true);
        assertEquals("₹ 10,000", ((TextView) silver.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void contactUsMailsTheEnquiry() throws Exception {
        HomeActivity home = AccountJobsTest.home();
        Robo.context().getSharedPreferences("User", 0).edit().putString("Name", "Kiran").putString("Phone", "9855555555")
                .putString("Email", "kiran@mail.test").commit();
        // contactUs only starts the next activity; Robo.start then opens that recorded intent.
        home.contactUs(null);
        ContactUsActivity contact = Robo.start(ContactUsActivity.class, Robo.nextStarted(home));
        TextInputLayout phone = contact.findViewById(R.id.tvPhone);
        // "98x" is not a valid phone number, so the screen shows the toast and sends nothing.
        phone.getEditText().setText("98x");
        contact.contactUs(null);
        assertEquals("Please Enter Valid Info", ShadowToast.getTextOfLatestToast());
        phone.getEditText().setText("9855555555");
        ((TextInputLayout) contact.findViewById(R.id.tvContent)).getEditText().setText("Need more leads");
        contact.contactUs(null);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.customTitle) != null);
        assertEquals("Thank You", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customTitle)).getText().toString());
        // The enquiry body includes name and email from the saved preferences next to the typed
        // message.
        String body = mail.getReceivedMessages()[0].getContent().toString();
        assertTrue(body, body.contains("Name: Kiran") && body.contains("Email: kiran@mail.test") && body.contains("Message: Need more leads"));
        // With the SMTP server gone the progress closes and the user is told.
        mail.stop();
        contact.contactUs(null);
        Robo.waitFor(() -> "Failed Please Try again".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog opened for the failed send must be dismissed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        contact.getCall(null);
        assertEquals(Intent.ACTION_DIAL, Robo.lastStarted().getAction());
        contact.getMail(null);
        // The mail action wraps its intent in a chooser, so the address is read from the inner
        // intent stored in EXTRA_INTENT.
        assertEquals("support@company.example", ((Intent) Robo.lastStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        contact.getWhatsApp(null);
        assertEquals("smsto:+919000000000", Robo.lastStarted().getDataString());
    }

    @Test
    public void campaignReportShowsEachPeriod() throws Exception {
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", LeadJobsTest.daysAgo(20));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "10", LeadJobsTest.daysAgo(3));
        Robo.seedLead(Robo.CUSTOMER, 3, "Chitra Nair", "9833333333", "10", LeadJobsTest.daysAgo(0));
        Robo.seedLead(Robo.CUSTOMER, 4, "Deepa Menon", "9844444444", "10", LeadJobsTest.daysAgo(0));
        java.time.LocalDate today = java.time.LocalDate.now();
        Files.write(new File(tmp.getRoot(), "insights-camp-C100.txt").toPath(), Arrays.asList(
                today + "\t100\t300", today.minusDays(3) + "\t50\t80", today.minusDays(20) + "\t10\t20"));
        HomeActivity home = AccountJobsTest.signedIn();
        AccountJobsTest.tap(Robo.<com.evroza.digipartner.databinding.ActivityHomeBinding>binding(home).campaignReport);
        FacebookActivity report = Robo.start(FacebookActivity.class, Robo.nextStarted(home));
        TextView reach = report.findViewById(R.id.text_reach), impressions = report.findViewById(R.id.text_impression),
                leads = report.findViewById(R.id.text_total_leads), start = report.findViewById(R.id.text_report_start);
        // The default period uses only today's row (reach 100, impressions 300) and the two leads
        // created today.
        Robo.waitFor(() -> reach.getText().toString().equals("100"));
        assertEquals("300", impressions.getText().toString());
        assertEquals("2", leads.getText().toString());
        assertEquals(today.toString(), start.getText().toString());
        ((android.widget.Spinner) report.findViewById(R.id.facebook_filter_spinner)).setSelection(2);
        // Selection 2 shows the three-days-ago row, reach 50 with one lead.
        Robo.waitFor(() -> reach.getText().toString().equals("50"));
        assertEquals("Last 7 Days Report", ((TextView) report.findViewById(R.id.report_filter_text)).getText().toString());
        assertEquals("1", leads.getText().toString());
        ((android.widget.Spinner) report.findViewById(R.id.facebook_filter_spinner)).setSelection(6);
        // Selection 6 adds up every row: reach 100+50+10=160, impressions 300+80+20=400, and all
        // four leads.
        Robo.waitFor(() -> reach.getText().toString().equals("160"));
        assertEquals("400", impressions.getText().toString());
        assertEquals("4", leads.getText().toString());
    }

    @Test
    public void sampleAdsPrivacyPageAndTestScreen() {
        assertEquals("Sample Advertisements", Robo.start(SampleAdActivity.class, new Intent()).getTitle().toString());
        WebViewActivity web = Robo.start(WebViewActivity.class, new Intent());
        android.webkit.WebView page = web.findViewById(R.id.webview);
        // The page loads the privacy URL as soon as it starts; the two chrome-client calls below
        // fake the title arriving and loading finishing.
        assertEquals("http://app.example/privacy/", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Privacy Policy");
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals("Privacy Policy", web.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, page.getVisibility());
        // Progress 100 hides the loading indicator and shows the WebView.
        assertEquals(View.GONE, web.findViewById(R.id.page_loading).getVisibility());
        com.evroza.digipartner.Test.TestActivity test = Robo.start(com.evroza.digipartner.Test.TestActivity.class, new Intent());
        test.showDialog(null);
        assertFalse(test.isFinishing());
    }
}
