// Stand-in for AndroidX's NotificationCompat.Builder: keeps the notification's parts and hands them
// on to the platform's Notification.Builder.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Holds the icon, set directly, and the flags. */
    public final Notification notification = new Notification();
    /**
     * Title and text are set directly here, so they are not cut to 5120 characters as AndroidX's
     * setters cut them.
     */
    public CharSequence title;
    public CharSequence text;
    public int priority;
    public String category;
    public int visibility;
    public PendingIntent contentIntent;
    public final List<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void addFlag(int flag) {
        notification.flags |= flag;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // This always uses the channel constructor, which needs API 26, whereas AndroidX also
        // builds on older releases.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setCategory(category)
                .setVisibility(visibility)
                .setContentIntent(contentIntent)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.intent).build());
        }
        return builder.build();
    }

    /** Cuts a text at 5120 characters. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
