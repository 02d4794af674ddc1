package canada.job.search;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;

import b4.j_2;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import g0.m_2;

import res.IconIds;
import res.StringRes;

import java.util.Map;
import java.util.Random;

import s4.c_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public void showNotification(m_2.e_2 builder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("appilix-app-1", getString(StringRes.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        int uniqueInt = new Random().nextInt(10000);

        Notification notification = builder.b();
        notificationManager.notify(uniqueInt, notification);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        Intent pushIntent = new Intent(this, SplashActivity.class);
        Map<String, String> payload = remoteMessage.getData();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            pushIntent.putExtra(entry.getKey(), entry.getValue());
        }
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushIntent, flag);

        // Data-only messages carry no notification to show
        if (remoteMessage.getNotification() == null) {
            return;
        }

        m_2.e_2 builder = new m_2.e_2(this, "appilix-app-1");
        builder = builder
                .t(IconIds.ic_notification)

                .j(remoteMessage.getNotification().getTitle())
                .i(remoteMessage.getNotification().getBody())

                .r(0)

                .v(new m_2.c_2())

                .u(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .e(true)
                .h(pendingIntent);



        if (remoteMessage.getNotification().getImageUrl() == null) {
            if (remoteMessage.getData().containsKey("image")) {
                final String image = (String) remoteMessage.getData().get("image");
                final m_2.e_2 finalBuilder1 = builder;
                // Show the notification only once its image has loaded
                Glide.with(this)
                        .j()
                        .load(image)
                        .e(j_2.b)
                        .into(new c_2() {
                            @Override
                            public void h(Drawable placeholder) {

                            }

                            @Override
                            public void b(Object obj, t4.b_2 transition) {
                                onBitmapLoaded((Bitmap) obj, transition);
                            }

                            public void onBitmapLoaded(Bitmap bitmap, t4.b_2 transition) {
                                finalBuilder1.n(bitmap);
                                finalBuilder1.v(new m_2.b_2().i(bitmap));

                                showNotification(finalBuilder1);
                            }
                        });
                return;
            }
        } else if (remoteMessage.getNotification().getImageUrl().toString().length() > 1) {
            final m_2.e_2 finalBuilder = builder;
            Glide.with(this)
                    .j()
                    .load(remoteMessage.getNotification().getImageUrl())
                    .e(j_2.b)
                    .into(new c_2() {
                        @Override
                        public void h(Drawable placeholder) {

                        }

                        @Override
                        public void b(Object obj, t4.b_2 transition) {
                            onBitmapLoaded((Bitmap) obj, transition);
                        }

                        public void onBitmapLoaded(Bitmap bitmap, t4.b_2 transition) {
                            finalBuilder.n(bitmap);
                            finalBuilder.v(new m_2.b_2().i(bitmap));

                            showNotification(finalBuilder);
                        }
                    });

            return;
        }
        showNotification(builder);
    }


}
