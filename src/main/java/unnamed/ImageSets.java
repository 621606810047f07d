package unnamed;

/**
 * The three texture sets that FrameShaderFragment's tabs switch between.
 */
final class ImageSets {
    /**
     * The test picks index 1 of thirdSet, so that set needs at least two ids.
     */
    static final int[] firstSet = {R.drawable.texture_red, R.drawable.texture_orange};
    static final int[] secondSet = {R.drawable.texture_green, R.drawable.texture_teal};
    static final int[] thirdSet = {R.drawable.texture_blue, R.drawable.texture_purple};
}
