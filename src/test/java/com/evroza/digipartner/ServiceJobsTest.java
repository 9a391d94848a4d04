package com.evroza.digipartner;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.evroza.digipartner.Services.AlarmBroadcastReceiver;
import com.evroza.digipartner.Services.DBSyncService;
import com.evroza.digipartner.Services.MyFirebaseInstanceIDService;
import com.evroza.digipartner.Services.MyFirebaseMessagingService;
import com.evroza.digipartner.databinding.ActivityHomeBinding;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Before
    public void setUp() throws Exception {
        // Must come before seeding: seedAccount writes through getInstance, which after the reset
        // is a new, empty database.
        Robo.freshDatabase();
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
    }

    @Test
    public void pushMessagePostsTheNewLeadNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("lead", "7"), "Anil Kumar wants a villa"));
        // A message with a null body is expected to post nothing, so the count below stays at 1.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("lead", "8"), null));
        NotificationManager manager = (NotificationManager) Robo.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("123456", posted.get(0).getChannelId());
        assertEquals("New Lead - DigiPartner", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Anil Kumar wants a villa", shadowOf(posted.get(0)).getContentText().toString());
        // The saved intent of the notification's PendingIntent is what a tap would start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void tokenRefreshIsStoredAndSentOnSignIn() throws Exception {
        // The token is read before the refresh so the stored copies can be compared with it.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(token, Robo.context().getSharedPreferences("FCM", 0).getString("token", null));
        // Before sign-in the refresh only saves the token locally; signing in is what copies it to
        // the account's fcm_token.
        assertNull(Robo.read("ClientDetails/" + Robo.ID + "/fcm_token"));
        AccountJobsTest.signedIn();
        assertEquals(token, Robo.read("ClientDetails/" + Robo.ID + "/fcm_token"));
        // Overwriting with "old" shows that a refresh while signed in writes the token to the
        // database again.
        FirebaseDatabase.getInstance().getReference("ClientDetails/" + Robo.ID + "/fcm_token").setValue("old");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(token, Robo.read("ClientDetails/" + Robo.ID + "/fcm_token"));
    }

    @Test
    public void backgroundSyncCopiesStatusAndComment() throws Exception {
        // Both leads start at status 10; only lead 2 is changed later, so lead 1 staying at 10
        // shows the sync copies per lead rather than overwriting all.
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", LeadJobsTest.daysAgo(1));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "10", LeadJobsTest.daysAgo(1));
        HomeActivity home = AccountJobsTest.signedIn();
        AccountJobsTest.tap(Robo.<ActivityHomeBinding>binding(home).myLeads);
        MainActivity main = Robo.start(MainActivity.class, Robo.nextStarted(home));
        // MainActivity starts the sync service; its intent is taken here so the test can run the
        // service itself.
        Intent sync = shadowOf(main).getNextStartedService();
        assertEquals(DBSyncService.class.getName(), sync.getComponent().getClassName());
        // Finishing main first means the asserts below check the service's work with the screen
        // gone.
        main.finish();
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(DBSyncService.class, sync).create().handleIntent();
        // These changes come after the service ran; idle below delivers the database callbacks
        // that carry them into the local copy.
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/2/Status").setValue("40");
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/2/Comment").setValue("Visited the site");
        Robo.idle();
        assertEquals("40", LeadJobsTest.stored(2).getStatus());
        assertEquals("Visited the site", LeadJobsTest.stored(2).getComment());
        assertEquals("10", LeadJobsTest.stored(1).getStatus());
    }

    @Test
    public void alarmVibratesAndShowsItsToast() throws Exception {
        Robo.context().sendBroadcast(new Intent(Robo.context(), AlarmBroadcastReceiver.class));
        Robo.idle();
        Vibrator vibrator = (Vibrator) Robo.context().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertEquals("Alarm....", ShadowToast.getTextOfLatestToast());
        // The alarm sound plays once, and its player is released when it ends.
        android.net.Uri sound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM);
        // Registers the default alarm sound with a 1000 ms length and no preparation delay;
        // without it the shadow player rejects the data source.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(Robo.context(), sound),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The receiver is called directly on an own instance so its private mediaPlayer field can
        // be read afterwards.
        AlarmBroadcastReceiver receiver = new AlarmBroadcastReceiver();
        receiver.onReceive(Robo.context(), new Intent());
        java.lang.reflect.Field player = AlarmBroadcastReceiver.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        android.media.MediaPlayer mp = (android.media.MediaPlayer) player.get(receiver);
        assertTrue(mp.isPlaying());
        // Two seconds of looper time pass the 1000 ms length, so completion fires and the player's
        // release takes it to the END state.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }
}
