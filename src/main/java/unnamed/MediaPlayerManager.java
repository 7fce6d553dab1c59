/*
 * Plays audio from URLs with one Android MediaPlayer per URL, kept in a static map that every
 * method shares. createPlayer is the only place a player is made. It puts the player in the map
 * before preparing it asynchronously, so a repeated request for the same URL finds the entry
 * instead of creating another. play and playOnce start an existing player or create one that
 * starts once prepared, preload creates one without starting it, pause2 pauses, and stop2 stops,
 * releases and forgets. The map is an unsynchronized HashMap.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.quavafen.stepaward.business.utils.EventLogger;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MediaPlayerManager {
    /**
     * Keys are the URL strings exactly as callers pass them, so only equal strings share a player.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    private static boolean hasPlayer(String url) {
        final boolean containsKey = players.containsKey(url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                }
        return containsKey;
    }

    public static void preload(String url, boolean releaseAfterPlayed) {
        createPlayer(url, releaseAfterPlayed, false, false);
        for (int i = 0; i < 10; i++) ;
    }

    public static void pause2(String url) {
        // An unknown URL is ignored, not treated as an error.
        if (hasPlayer(url)) {
            Objects.requireNonNull(players.get(url)).pause();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                }
    }

    public static void stop2(String url) {
        if (hasPlayer(url)) {
            // After the stop, the entry is removed and released, so the next play of this URL
            // creates and prepares a fresh player.
            Objects.requireNonNull(players.get(url)).stop();
            Objects.requireNonNull(players.remove(url)).release();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
                }
    }

    /**
     * An existing player gets the new looping flag and is started. A new player is created with
     * releaseAfterPlayed false, so it stays in the map after it completes.
     */
    public static void play(String url, boolean loop) {
        if (hasPlayer(url)) {
            final MediaPlayer player = players.get(url);
            if (player != null) {
                player.setLooping(loop);
                player.start();
            }
        } else {
            createPlayer(url, false, true, loop);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An existing player is started with its looping left as it was. A new one is created to
     * release itself on completion, so the next playOnce builds it again.
     */
    public static void playOnce(String url) {
        if (hasPlayer(url)) {
            final MediaPlayer player = players.get(url);
            if (player != null) {
                player.start();
            }
        } else {
            createPlayer(url, true, true, false);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private static void createPlayer(final String url,
                                     final boolean releaseAfterPlayed,
                                     final boolean autoPlay,
                                     final boolean loop) {
        // Returns early for a known URL, so one player per URL holds. The flags of a later call,
        // such as preload after play, are not applied to the existing player.
        if (hasPlayer(url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            final MediaPlayer player = new MediaPlayer();
            // Registered before setDataSource so that the IOException handler can find the entry
            // and remove it.
            players.put(url, player);
            player.setDataSource(url);
            player.prepareAsync();
            // Looping needs both loop true and releaseAfterPlayed false; for example
            // releaseAfterPlayed true and loop true gives false.
            player.setLooping(!releaseAfterPlayed && loop);
            player.setOnPreparedListener(mediaPlayer -> {
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                // The duration is in milliseconds and integer division gives whole seconds, so
                // 125400 logs as 125.
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + mediaPlayer.getDuration() / 1000);

                if (autoPlay) {
                    mediaPlayer.start();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        }
                });
            player.setOnBufferingUpdateListener((mediaPlayer, i) -> {
                    EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + i + StringDecoder.decode(""));
                    EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + mediaPlayer.getDuration() / 1000);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                            }
                    });

            // Only release-after-play players that do not loop are dropped and released here. The
            // rest stay in the map in the completed state, where a later start() plays from the
            // beginning.
            player.setOnCompletionListener(mediaPlayer -> {
                if (releaseAfterPlayed && !loop) {
                    players.remove(url);
                    player.release();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } catch (IOException ignored) {
            // 打不开的音频不留在表里，下次播放重新创建
            Objects.requireNonNull(players.remove(url)).release();
        }
        for (int i = 0; i < 10; i++) ;
    }
}
