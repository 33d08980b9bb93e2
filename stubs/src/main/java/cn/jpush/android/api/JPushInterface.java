// Plain stand-in for the JPush Android client's JPushInterface (cn.jpush.android.api, not served),
// with only the members the app calls. It keeps, per application context, the tags it is given and
// whether push is stopped (while stopped, tag calls have no effect, as in JPush); no messages arrive.
// tagsOf is the stand-in's own, for tests to read.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class JPushInterface {

    private static final class Client {
        final Set<String> tags = new HashSet<>();
        boolean stopped;
    }

    private static final Map<Context, Client> CLIENTS = new WeakHashMap<>();

    private static synchronized Client client(Context context) {
        Client client = CLIENTS.get(context.getApplicationContext());
        if (client == null) {
            client = new Client();
            CLIENTS.put(context.getApplicationContext(), client);
        }
        return client;
    }

    public static void init(Context context) {
        client(context);
    }

    /**
     * The sequence is ignored and tags change at once; JPush applies them asynchronously,
     * reporting the result by sequence.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        Client client = client(context);
        if (!client.stopped) {
            client.tags.clear();
            client.tags.addAll(tags);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        Client client = client(context);
        if (!client.stopped) {
            client.tags.clear();
        }
    }

    public static void stopPush(Context context) {
        client(context).stopped = true;
    }

    public static void resumePush(Context context) {
        client(context).stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return client(context).stopped;
    }

    public static Set<String> tagsOf(Context context) {
        return Collections.unmodifiableSet(new HashSet<>(client(context).tags));
    }
}
