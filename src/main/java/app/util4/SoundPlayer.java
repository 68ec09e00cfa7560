/*
 * Plays up to three short sounds through one SoundPool shared by playFirst, playSecond and
 * playThird and created by whichever of them runs first. Each method loads its resource once,
 * keeps the returned id in its own field, and plays that id on every call. The pool's
 * load-complete listener plays any sound whose load succeeds, so a sound also plays as soon as its
 * first load finishes. Every exception is caught and ignored, so failures produce no sound and no
 * error.
 */
package app.util4;

import android.media.AudioManager;
import android.media.SoundPool;

import app.AppContext;

/**
 * 简单的提示音播放器。
 */
public class SoundPlayer {
    /**
     * Null until the first play call; after that all three slots load into and play from this
     * pool.
     */
    private SoundPool soundPool;

    /**
     * An id of 0 means the slot has no load result yet, and the play step skips it.
     */
    private int firstSoundId;
    private int secondSoundId;
    private int thirdSoundId;

    /**
     * Each flag is set before its load call, so a load that throws or returns 0 is never tried
     * again for that slot.
     */
    private boolean firstLoaded;
    private boolean secondLoaded;
    private boolean thirdLoaded;



    private abstract static class SoundPlayerHolder {
        static final SoundPlayer INSTANCE = new SoundPlayer();
    }

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return SoundPlayerHolder.INSTANCE;
    }

    public void playFirst(int resId) {
        try {
            if (soundPool == null) {
                // At most 3 streams at once on the system stream; srcQuality 0 is the standard
                // value.
                soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
                soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                    // Status 0 means the load succeeded; the listener plays whichever sound just
                    // finished, whatever its slot.
                    if (status == 0) {
                        try {
                            pool.play(soundId, 1f, 1f, 1, 0, 1f);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            // resId is read only on this first load; later calls with another resId replay the
            // sound already loaded.
            if (firstSoundId == 0 && !firstLoaded) {
                firstLoaded = true;
                firstSoundId = soundPool.load(AppContext.getInstance().getContext(), resId, 1);
            }
            // On the first call this runs right after load returns, which may be before loading
            // completes; the listener above covers the completed load.
            if (firstSoundId != 0) {
                soundPool.play(firstSoundId, 1f, 1f, 1, 0, 1f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same steps as playFirst, using the second slot's id and flag.
     */
    public void playSecond(int resId) {
        try {
            if (soundPool == null) {
                soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
                soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                    if (status == 0) {
                        try {
                            pool.play(soundId, 1f, 1f, 1, 0, 1f);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            if (secondSoundId == 0 && !secondLoaded) {
                secondLoaded = true;
                secondSoundId = soundPool.load(AppContext.getInstance().getContext(), resId, 1);
            }
            if (secondSoundId != 0) {
                soundPool.play(secondSoundId, 1f, 1f, 1, 0, 1f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same steps as playFirst, using the third slot's id and flag.
     */
    public void playThird(int resId) {
        try {
            if (soundPool == null) {
                soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
                soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                    if (status == 0) {
                        try {
                            pool.play(soundId, 1f, 1f, 1, 0, 1f);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            if (thirdSoundId == 0 && !thirdLoaded) {
                thirdLoaded = true;
                thirdSoundId = soundPool.load(AppContext.getInstance().getContext(), resId, 1);
            }
            if (thirdSoundId != 0) {
                soundPool.play(thirdSoundId, 1f, 1f, 1, 0, 1f);
            }
        } catch (Exception ignored) {
        }
    }
}
