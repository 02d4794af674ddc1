/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashActivity with the message's data as extras. onMessageReceived builds the tap intent and
 * the notification. It then either shows the notification at once or hands the builder to a Glide
 * load, which shows it when the image arrives or when the load fails. showNotification makes sure
 * the channel exists and posts under a random id. Messages without a notification part only build
 * the intent and show nothing.
 */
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

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import res.IconIds;
import res.StringRes;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * From Android 8.0 on, notifications need an existing channel, so the channel is created on
     * every call; creating one that already exists leaves it in place. The id must match the one
     * the builder in onMessageReceived uses.
     */
    public void showNotification(NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("appilix-app-1", getString(StringRes.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Ids fall in 0 to 9999, so separate pushes usually stack as separate notifications; two
        // pushes that draw the same id replace one another.
        int uniqueInt = new Random().nextInt(10000);

        Notification notification = builder.build();
        notificationManager.notify(uniqueInt, notification);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // Every data pair becomes a string extra; SplashActivity reads the link and url_open_type
        // keys from these to decide where to go.
        Intent pushIntent = new Intent(this, SplashActivity.class);
        Map<String, String> payload = remoteMessage.getData();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            pushIntent.putExtra(entry.getKey(), entry.getValue());
        }
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is used
        // there; older versions get FLAG_ONE_SHOT, so the intent can be sent only once.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT;
        // A request code of its own keeps this push's data: with one code for all, the platform hands
        // back the first push's PendingIntent, extras and all.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), pushIntent, flag);

        // Data-only messages carry no notification to show
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // The channel id here must be the one showNotification creates, or on Android 8.0 and
        // later the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "appilix-app-1")
                .setSmallIcon(IconIds.ic_notification)

                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())

                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                .setStyle(new NotificationCompat.BigTextStyle())

                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);



        // Picks the image. With no image URL in the notification part, the data key image is used;
        // a notification URL is used only when its text is longer than one character. With
        // neither, the plain text notification is posted at once.
        if (remoteMessage.getNotification().getImageUrl() == null) {
            if (remoteMessage.getData().containsKey("image")) {
                final String image = remoteMessage.getData().get("image");
                // Show the notification once its image has loaded, or without it if the load fails
                Glide.with(this)
                        .asBitmap()
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                showNotification(builder);
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                onBitmapLoaded(bitmap, transition);
                            }

                            // Adds the bitmap both as the large icon and as a big picture,
                            // replacing the BigTextStyle set earlier, then posts.
                            public void onBitmapLoaded(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                builder.setLargeIcon(bitmap);
                                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

                                showNotification(builder);
                            }
                        });
                // Returns so the notification is posted only from the load callbacks and not a
                // second time at the end.
                return;
            }
        } else if (remoteMessage.getNotification().getImageUrl().toString().length() > 1) {
            Glide.with(this)
                    .asBitmap()
                    .load(remoteMessage.getNotification().getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            showNotification(builder);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            onBitmapLoaded(bitmap, transition);
                        }

                        public void onBitmapLoaded(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            builder.setLargeIcon(bitmap);
                            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

                            showNotification(builder);
                        }
                    });

            return;
        }
        showNotification(builder);
    }


}
