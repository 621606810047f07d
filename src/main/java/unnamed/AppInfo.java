package unnamed;

/**
 * The app wall's header: title, subtitle and colour, the colour without its leading "#".
 */
final class AppInfo {
    String title;
    String subtitle;
    /**
     * For example "3366CC", which the test expects as the colour #3366CC.
     */
    String colorHex;
}
