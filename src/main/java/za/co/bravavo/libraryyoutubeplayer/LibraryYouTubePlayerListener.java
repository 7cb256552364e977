/*
 * Defines the callback set for player events, where most callbacks by default forward to static
 * no-op bodies in the nested helper class. An implementer must supply only isReady,
 * playbackQuality and the two-argument logOutput. The one-argument logOutput goes through a helper
 * that fills in false for isError and then calls the implementer's two-argument form. videoEnded
 * defaults to an empty body of its own.
 */
package za.co.bravavo.libraryyoutubeplayer;

public interface LibraryYouTubePlayerListener {
    default void videoId(String videoId) { LibraryYouTubePlayerListenerDefaults.videoId(this, videoId); }
    default void videoTitle(String videoTitle) { LibraryYouTubePlayerListenerDefaults.videoTitle(this, videoTitle); }
    default void ready() { LibraryYouTubePlayerListenerDefaults.ready(this); }
    boolean isReady();
    default void stateChange(LibraryYouTubePlayerConstants.EnumLibraryYouTubePlayerState state) { LibraryYouTubePlayerListenerDefaults.stateChange(this, state); }
    void playbackQuality(String quality);
    default void currentSecond(float currentSecond) { LibraryYouTubePlayerListenerDefaults.currentSecond(this, currentSecond); }
    default void videoDuration(float videoDuration) { LibraryYouTubePlayerListenerDefaults.videoDuration(this, videoDuration); }
    void logOutput(String text, boolean isError);
    /**
     * Passes mask 2 and a null handler, so the helper sees bit 2 set: logOutput("x") ends up as
     * logOutput("x", false), whatever the placeholder in the isError slot.
     */
    default void logOutput(String text) { LibraryYouTubePlayerListenerDefaults.logOutput$default(this, text, false, 2, null); }
    default void videoLoaded(String videoId) { LibraryYouTubePlayerListenerDefaults.videoLoaded(this, videoId); }
    default void videoEnded() { }
    /**
     * Holds the static bodies that the interface defaults forward to. Each one does nothing,
     * except logOutput$default, which calls back into the implementer's two-argument logOutput.
     */
    abstract class LibraryYouTubePlayerListenerDefaults {

        public static void stateChange(LibraryYouTubePlayerListener self, LibraryYouTubePlayerConstants.EnumLibraryYouTubePlayerState state) {
        }

        public static void ready(LibraryYouTubePlayerListener self) {
        }

        public static void videoLoaded(LibraryYouTubePlayerListener self, String videoId) {
        }

        public static void currentSecond(LibraryYouTubePlayerListener self, float second) {
        }

        public static void videoDuration(LibraryYouTubePlayerListener self, float duration) {
        }

        public static void videoId(LibraryYouTubePlayerListener self, String videoId) {
        }

        public static void videoTitle(LibraryYouTubePlayerListener self, String title) {
        }

        /**
         * A non-null handler throws UnsupportedOperationException before anything is logged.
         * Otherwise bit 2 of mask decides the isError value: mask 0 with isError true passes true,
         * while mask 2 passes false.
         */
        public static void logOutput$default(LibraryYouTubePlayerListener self, String logOutput, boolean isError, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLibraryYouTubePlayerViewLogOutput");
            }
            // isError falls back to false when the caller left it out
            self.logOutput(logOutput, (mask & 2) != 0 ? false : isError);
        }
    }
}
