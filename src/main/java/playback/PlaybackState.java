package playback;

/**
 * Media playback state.
 */
public enum PlaybackState {
    /** No media loaded */
    idle,
    /** Media is loading */
    loading,
    /** Media is buffering */
    buffering,
    /** Media is ready */
    ready,
    /** Playback completed */
    completed,
    /** Playback error occurred */
    error;

    /**
     * Get all playback states.
     *
     * @return New array of all playback state values
     */
    public static PlaybackState[] allStates() {
        // A fresh array is built on every call, so callers may change it freely; entries follow
        // declaration order.
        return new PlaybackState[]{
            idle,
            loading,
            buffering,
            ready,
            completed,
            error
        };
    }
}
