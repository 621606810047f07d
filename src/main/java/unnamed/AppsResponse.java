package unnamed;

import java.util.List;

/**
 * The app-wall server's app list.
 */
public final class AppsResponse {
    List<AppEntry> apps;
    /**
     * Either list stays null when its key is missing from the JSON.
     */
    List<AppInfo> infos;
}
