package unnamed;

/**
 * Told the adapter position of the app that was tapped.
 */
interface AppClickListener {
    /**
     * The position can be RecyclerView.NO_POSITION (-1) when the tapped item is being removed.
     */
    void onAppClick(int position);
}
