package app.dispatch;

import java.util.List;
import java.util.Set;

public abstract class UpdateSources {
    // Locations of the update manifest.
    public static final List<String> urls = kotlin.collections.CollectionsKt.listOf(new String[]{"https://updates.example/files/app-update.json",
            "http://203.0.113.10:44443/files/app-update.json",
            "http://mirror.example:44443/files/app-update.json"});
    // Hosts of the plain HTTP locations above.
    public static final Set<String> hosts = kotlin.collections.SetsKt.setOf(new String[]{"203.0.113.10",
            "mirror.example"});
}
