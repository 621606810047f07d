package unnamed;

/**
 * One app of the app wall.
 */
final class AppEntry {
    /**
     * Field names match the server's JSON keys; Gson fills them by name.
     */
    String id;
    String name;
    String url;
}
