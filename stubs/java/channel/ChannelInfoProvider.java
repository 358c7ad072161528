/*
 * Stand-in for the APK channel reader the app calls (not served by the registry). It reads the
 * channel from the manifest's meta-data "channel" and answers null when there is none, so the
 * callers fall back to their default channel.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelInfoProvider {
    private ChannelInfoProvider() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("channel");
            return channel == null || channel.isEmpty() ? null : new ChannelInfo(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class ChannelInfo {
        private final String channel;

        public ChannelInfo(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
