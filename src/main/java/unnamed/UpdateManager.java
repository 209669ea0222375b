/*
 * Posts the app's system notifications and starts self-updates. A lazily created singleton holds
 * the NotificationManager. showNotification and ensureChannel create or rebuild channels on
 * Android O and later before posting. showStyledNotification puts the user name into placeholders
 * in push text, then posts either a standard notification or a custom RemoteViews layout whose
 * icon image Glide loads before the post. checkUpdate asks the server for the latest version and,
 * when it is newer, hands a configured generator to ApkDownloadManager; each notification post is
 * also reported to the analytics SDK's push tracking helper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.download.update.NoCheckUpdateTask;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.NotificationUpdateCreator;
import com.syvetor.business.download.update.TempFileStorage;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

import org.json.JSONObject;

public class UpdateManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UpdateManager instance;

    private final NotificationManager notificationManager;

    /**
     * Matched against pushSoundPath in getSoundUri to pick a bundled raw sound.
     */
    private final String iphoneSoundKey =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


    private final String goldSoundKey =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


    /**
     * Token searched for in push titles and contents and replaced with the user name in
     * showStyledNotification.
     */
    private final String userNamePlaceholder =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String defaultNamePlaceholder =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


    /**
     * Values of pushStyle: 1 and 2 choose the custom layout with the image on the right or left,
     * and 3 drops the large icon from the standard notification.
     */
    private final int styleRightIcon = 1;
    private final int styleLeftIcon = 2;
    private final int styleNoIcon = 3;


    /**
     * The context is used only to fetch the manager and is not kept.
     */
    private UpdateManager(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the context passed on the first call is used; later calls return the same instance
     * whatever context they pass.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 升级任务：向服务端查询最新版本，比当前版本新时下载安装包（进度由 factory 的回调显示，下载完通知栏询问安装）；
     * 不自动下载（autoDownload 为 false）时先在通知栏询问是否下载。已是最新版本且不静默时提示服务端的消息。
     */
    public void checkUpdate(DownloadCallbackFactory factory, boolean silent, boolean autoDownload) {
        try {
            // Network failures are only printed. A response without the data object ends the check
            // silently.
            new UpdateRequest().checkVersion(response -> {
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data == null) {
                    return;
                }
                Context context = AppContextHolder.getApplication();
                int versionCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optInt yields 0 when the code is missing, so a missing code never starts a
                // download. For example, a server code of 120 against an installed 118 with a
                // non-empty URL downloads, while 118 against 118 falls through to the message
                // branch.
                if (versionCode > AppUtils2.getVersionCode(context, context.getPackageName()) && !TextUtils.isEmpty(url)) {
                    ApkDownloadConfig config = new ApkDownloadConfig();
                    config.setDownloadUrl(url);
                    config.setApkName(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    ApkGenerator generator = ApkGenerator.create();
                    generator.setStorageStrategy(new TempFileStorage());
                    generator.setNotificationFactory(factory);
                    generator.setInstallCreator(new NotificationInstallCreator());
                    // the version check has been done above
                    generator.setUpdateTask(new NoCheckUpdateTask());
                    if (!autoDownload) {
                        // Without an update creator the generator proceeds straight to download;
                        // with one, the user is first asked in the notification bar.
                        generator.setUpdateCreator(new NotificationUpdateCreator());
                    }
                    ApkDownloadManager.getInstance().start(config, generator);
                } else if (!silent) {
                    ToastUtils.showShort(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * force is true, so an existing channel with this id is deleted and rebuilt as non-silent.
     */
    public void createChannel(NotificationInfo notificationInfo) {
        ensureChannel(notificationInfo, true, false);
    }

    public void showNotification(int id, NotificationInfo info,
                                 Notification.Builder builder, boolean force, boolean silent) {
        showNotification(null, id, info, builder, force, silent);
    }

    /**
     * On O and later the channel must exist before the builder is bound to its id; otherwise
     * notify would post to a channel the platform does not know.
     */
    public void showNotification(String tag, int id, NotificationInfo info,
                                 Notification.Builder builder, boolean force, boolean silent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(info, force, silent);
            builder.setChannelId(info.channelId);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // Reports the post to the analytics SDK so push display can be tracked.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * An existing channel is left untouched unless force is set. The platform does not let an app
     * change a channel's sound, lights or vibration after creation, so force deletes the channel
     * and creates it again with the new settings.
     */
    public void ensureChannel(NotificationInfo info, boolean force, boolean silent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (notificationManager == null) {
            return;
        }

        String channelId = info.channelId;
        String channelName = info.channelName;

        NotificationChannel channel =
                notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Settings must be applied before createNotificationChannel, because later edits to
            // the object are not pushed to the system.
            configureChannel(silent, channel);
            notificationManager.createNotificationChannel(channel);
        } else if (force) {
            notificationManager.deleteNotificationChannel(channelId);
            channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(silent, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * silent turns off sound, lights and vibration. Otherwise the default notification sound is
     * used and lights and vibration are enabled.
     */
    private void configureChannel(boolean silent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (silent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);
            channel.enableVibration(!silent);
        }
    }


    /**
     * title and content are used as given unless both oldTitle and oldContent are non-empty; in
     * that case they are rebuilt from the old texts with placeholders filled. Only then do styles
     * 1 and 2 go to the custom layout. Every other case posts a standard notification with the
     * text parsed as HTML.
     */
    public void showStyledNotification(Context context,
                                       NotificationInfo info,
                                       int notifyId,
                                       PendingIntent contentIntent,
                                       String title,
                                       String content,
                                       String oldTitle,
                                       String oldContent,
                                       int pushStyle,
                                       String pushContentImagePath,
                                       String pushSoundPath) {
        Uri soundUri = getSoundUri(context, pushSoundPath);
        if (!TextUtils.isEmpty(oldTitle) && !TextUtils.isEmpty(oldContent)) {
            // The decoded default name is kept unless an account has been stored, in which case
            // the account replaces it.
            String userName = StringDecoder
                    .decode(new byte[]{}, new byte[]{});
            String account = AppConfigManager.getInstance().getStoredAccount();
            if (!TextUtils.isEmpty(account)) {
                userName = account;
            }

            String defaultName = StringDecoder
                    .decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder
                    .decode(new byte[]{}, new byte[]{})).navigation();

            // Replacement runs in two passes: userNamePlaceholder is filled first, then
            // defaultNamePlaceholder in the result. A title holding both tokens gets the user name
            // in the first and the default name in the second.
            if (oldTitle.contains(userNamePlaceholder)) {
                String result = oldTitle;
                title = result.replace(userNamePlaceholder, userName);
            } else {
                title = oldTitle;
            }

            if (title.contains(defaultNamePlaceholder)) {
                String result = title;
                title = result.replace(defaultNamePlaceholder, defaultName);
            }

            if (oldContent.contains(userNamePlaceholder)) {
                String result = oldContent;
                content = result.replace(userNamePlaceholder, userName);
            } else {
                content = oldContent;
            }

            if (content.contains(defaultNamePlaceholder)) {
                String result = content;
                content = result.replace(defaultNamePlaceholder, defaultName);
            }

            // Styles 1 and 2 leave the method here. The standard path below is reached only when
            // the old texts are missing or the style is some other value.
            if (pushStyle == styleRightIcon || pushStyle == styleLeftIcon) {
                showRemoteNotification(context, info, notifyId, contentIntent,
                        title, content, pushStyle,
                        pushContentImagePath, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, contentIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        // Every style except 3 gets the app icon as large icon, including styles 1 and 2 when the
        // old texts were empty.
        if (pushStyle != styleNoIcon) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    com.syvetor.business.R.mipmap.business_app_icon));
        }

        NotificationManager manager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This creates the channel with IMPORTANCE_HIGH and the push sound, and binds the builder
        // to it before build().
        createChannelForBuilder(info, soundUri, builder, manager);

        Notification nt = builder.build();
        // Assigning flags replaces every flag build() had set. Device type 5 also gets the ongoing
        // flag; all other devices keep only auto-cancel.
        if (DeviceInfoUtils.getDeviceType() == 5) {
            nt.flags = (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL);

        } else {
            nt.flags = (Notification.FLAG_AUTO_CANCEL);
        }

        manager.notify(notifyId, nt);
        Notification nt1 = nt;
        PushAutoTrackHelper.onNotify(manager, notifyId, nt1);
    }

    private void showRemoteNotification(Context context, NotificationInfo info, int notifyId, PendingIntent contentIntent,
                                        String pushContentTitle, String pushContentText, int pushStyle, String pushContentImagePath, Uri soundUri) {

        // The same views object is later filled with the downloaded bitmap, so it must stay
        // reachable from the Glide callback.
        RemoteViews views = new RemoteViews(context.getPackageName(), com.syvetor.business.R.layout.notification_custom);

        views.setTextViewText(com.syvetor.business.R.id.tv_title, Html.fromHtml(pushContentTitle));
        views.setTextViewText(com.syvetor.business.R.id.tv_content, Html.fromHtml(pushContentText));
        // 0 marks "no image slot" and is tested below to skip the image load.
        int iconImageViewId = 0;
        switch (pushStyle) {
            case styleRightIcon:
                iconImageViewId = com.syvetor.business.R.id.iv_right;
                views.setViewVisibility(com.syvetor.business.R.id.iv_left, View.GONE);
                views.setViewVisibility(com.syvetor.business.R.id.iv_right, View.VISIBLE);
                break;
            case styleLeftIcon:
                iconImageViewId = com.syvetor.business.R.id.iv_left;
                views.setViewVisibility(com.syvetor.business.R.id.iv_left, View.VISIBLE);
                views.setViewVisibility(com.syvetor.business.R.id.iv_right, View.GONE);
                break;
            default:
                views.setViewVisibility(com.syvetor.business.R.id.iv_left, View.GONE);
                views.setViewVisibility(com.syvetor.business.R.id.iv_right, View.GONE);
                break;
        }

        try {
            // The layout's own text colours are replaced only when the platform's default
            // notification text colour is not close to black. Any failure while probing keeps the
            // layout colours.
            if (isLightTheme(context)) {
                views.setTextColor(com.syvetor.business.R.id.tv_title, context.getResources().getColor(com.syvetor.business.R.color.custom_notification_title_color));
                views.setTextColor(com.syvetor.business.R.id.tv_content, context.getResources().getColor(com.syvetor.business.R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, contentIntent, soundUri);
        builder.setContent(views);


        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        createChannelForBuilder(info, soundUri, builder, notificationManager);

        Notification nt = builder.build();
        // The custom layout is always posted as ongoing and auto-cancel, regardless of device
        // type.
        nt.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        final int finalIconImageViewId = iconImageViewId;
        // With no image slot or no image path, the notification is posted at once. Otherwise it is
        // posted only after Glide reports success or failure.
        if (finalIconImageViewId == 0 || TextUtils.isEmpty(pushContentImagePath)) {
            if (notificationManager != null) {
                notificationManager.notify(notifyId, nt);
                Notification nt2 = nt;
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, nt2);
            }
            return;
        }

        final Notification builtNotification = nt;

        // The load is handed to DelayedRunner, and submit() fetches the bitmap without a view
        // target. The application context ties the request to the app's lifetime rather than the
        // caller's.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(pushContentImagePath)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (notificationManager != null) {
                                    notificationManager.notify(notifyId, builtNotification);
                                    Notification builtNotification1 = builtNotification;
                                    PushAutoTrackHelper.onNotify(notificationManager, notifyId, builtNotification1);
                                }
                                // Returning false lets Glide carry on with its normal failure
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // 图片加载完成后的回调
                                Bitmap bitmap = resource;
                                // The bitmap goes into the same RemoteViews passed to setContent,
                                // and the notification is posted under notifyId only after this
                                // point.
                                views.setImageViewBitmap(finalIconImageViewId, bitmap);
                                if (notificationManager != null) {
                                    notificationManager.notify(notifyId, builtNotification);
                                    Notification builtNotification1 = builtNotification;
                                    PushAutoTrackHelper.onNotify(notificationManager, notifyId, builtNotification1);
                                }
                                // Returning true tells Glide the resource was handled here, so the
                                // target is not notified.
                                return true;
                            }
                        })
                        .submit();
            }
        });

    }

    /**
     * The small icon depends on DeviceInfoUtils.isSpecialDevice. PRIORITY_MAX and the sound apply
     * below O; on O and later the channel's importance and sound take over.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent contentIntent, Uri soundUri) {

        boolean isSpecialDevice = DeviceInfoUtils.isSpecialDevice();
        int smallIconRes;
        if (isSpecialDevice) {
            smallIconRes = com.syvetor.business.R.drawable.business_app_icon_small;
        } else {
            smallIconRes = com.syvetor.business.R.drawable.business_app_icon_small_white;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIconRes)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    // Android O 需要创建通知渠道
    private void createChannelForBuilder(NotificationInfo info, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        // A channel is created on every call. When the id already exists, the platform keeps the
        // sound and importance it was first created with, so a new push sound takes effect only on
        // a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = info.channelId;
            String channelName = info.channelName;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(info.channelId);
        }
    }

    private void applyChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null URI leaves the channel with its default sound.
        if (soundUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * Returns null unless pushSoundPath equals one of the two keys. It builds the URI from a
     * decoded prefix, the package name, a decoded separator and the raw resource id.
     */
    private Uri getSoundUri(Context context, String pushSoundPath) {
        Uri soundUri = null;
        if (pushSoundPath.equals(iphoneSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName() + StringDecoder
                    .decode(new byte[]{}, new byte[]{})
                    + com.syvetor.business.R.raw.notify_iphone);
        } else if (pushSoundPath.equals(goldSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + com.syvetor.business.R.raw.notify_gold);
        }
        return soundUri;
    }

    // 用来判定前景通知颜色是黑底白字还是白底黑字
    private boolean isLightTheme(Context context) {
        // Returns true when the default text colour is not within distance 180 of black.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification and inflates the platform's standard content layout to read its
     * text colour. On N and later the layout comes from createContentView, otherwise from the
     * contentView field. The title view's colour is preferred; findFirstTextColor is the fallback.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = notification.contentView;
        }
        int layoutId = -1;
        layoutId = remoteViews.getLayoutId();
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (localView.findViewById(android.R.id.title) != null) {
            return ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findFirstTextColor(localView);
        }
    }

    /**
     * Both colours are forced opaque, then compared by Euclidean distance in RGB, where the
     * maximum is about 441.7. Gray 0x555555 against black gives sqrt(3 × 85²) ≈ 147.2, which
     * counts as similar; 0x808080 gives sqrt(3 × 128²) ≈ 221.7, which does not.
     */
    private boolean isColorSimilar(int color1, int color2) {
        int simpleValue = 180;
        int baseColor = color1 | 0xff000000;
        int colorToCompare = color2 | 0xff000000;
        int baseRed = Color.red(baseColor);
        int baseGreen = Color.green(baseColor);
        int baseBlue = Color.blue(baseColor);
        int colorRed = Color.red(colorToCompare);
        int colorGreen = Color.green(colorToCompare);
        int colorBlue = Color.blue(colorToCompare);
        double distance = Math.sqrt((baseRed - colorRed) * (baseRed - colorRed) + (baseGreen - colorGreen) * (baseGreen - colorGreen) +
                (baseBlue - colorBlue) * (baseBlue - colorBlue));
        if (distance < simpleValue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the view tree breadth-first, using localGroups as a queue. Each non-white TextView
     * overwrites resultColor, so the colour returned is from the last such view in visiting order,
     * or 0 when there is none.
     */
    private int findFirstTextColor(ViewGroup localView) {
        int resultColor = 0;
        LinkedList<ViewGroup> localGroups = new LinkedList<ViewGroup>();
        localGroups.add(localView);
        while (localGroups.size() > 0) {
            ViewGroup groupItem = localGroups.getFirst();
            int count = groupItem.getChildCount();
            for (int i = 0; i < count; i++) {
                if (groupItem.getChildAt(i) instanceof ViewGroup) {
                    localGroups.add((ViewGroup) groupItem.getChildAt(i));
                } else if ((groupItem.getChildAt(i) instanceof TextView)) {
                    if (((TextView) groupItem.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        resultColor = ((TextView) groupItem.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // The head of the queue is removed only after all its children are queued, so child
            // groups are visited in later rounds.
            localGroups.remove(groupItem);
        }
        return resultColor;
    }

}
