/*
 * Indexes every loaded Sound and Music asset by its file's base name, then adds alias names that
 * share existing objects. play tries the sound map first and falls back to looping music. current
 * is the single track that pause, resume, stop, stopAll and refresh act on. paused and the cached
 * mute flags together decide whether current may sound, so a settings change only takes effect
 * after refresh.
 */
package game.core.engine.play.audio;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.entities.MainGame;

/**
 * Plays the sounds and music tracks MainGame loaded, by the base name of their files, plus the
 * names below that have no file of their own. Music always loops and at most one track is the
 * current one. The mute flags are read from MainGame.saveData by refresh.
 */
public class SoundPlayer {
    private final Map<String, Sound> sounds = new HashMap<String, Sound>();
    private final Map<String, Music> music = new HashMap<String, Music>();
    private final String[] levelTracks = {"music01_easter", "music03_larbrat", "music04_medivo", "music05_colonius",
            "music_level_zombie1", "music_level_zombie2", "music_level_zombie3", "music_level_zombie4"};
    private Music current;
    private boolean paused;
    private boolean musicMuted;
    private boolean soundMuted;

    /**
     * Every asset must be loaded already.
     */
    public SoundPlayer(AssetManager assets) {
        for (String path : assets.getAssetNames()) {
            // Takes the text between the last slash and the last dot, so "a/b/hit3.ogg" gives
            // "hit3". Every asset path needs an extension, or the end index is -1.
            String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
            if (assets.getAssetType(path) == Sound.class) {
                sounds.put(name, assets.get(path, Sound.class));
            } else if (assets.getAssetType(path) == Music.class) {
                music.put(name, assets.get(path, Music.class));
            }
        }
        // Each alias maps to the very same Sound object as its source name, so pausing or stopping
        // one name affects the other.
        sounds.put("breathe_fire", sounds.get("dragon"));
        sounds.put("pterosaur", sounds.get("dragon2"));
        sounds.put("wind", sounds.get("fly_dart"));
        sounds.put("hit4", sounds.get("hit3"));
        sounds.put("bullet_pack", sounds.get("lock"));
        music.put("intro", music.get("music_intro"));
        // Called last so the mute flags are read before any play call. current is still null here,
        // so it only reads the flags.
        refresh();
    }

    /**
     * Makes "level" name one of the level tracks; consecutive levels take the tracks in turn.
     */
    public void setLevel(int level) {
        // The track index is (level - 1) % 8: level 1 gives 0, level 8 gives 7, and level 9 wraps
        // to 0. level must be at least 1, since 0 would give a negative index.
        music.put("level", music.get(levelTracks[(level - 1) % levelTracks.length]));
    }

    /**
     * Plays a sound once, or starts a music track like loop. A track already playing goes on.
     */
    public void play(String name) {
        Sound sound = sounds.get(name);
        // Any name that is not a sound goes to loop, so name must be in one of the two maps.
        if (sound == null) {
            loop(name);
        } else if (!soundMuted) {
            // soundMuted only blocks new sounds. Sounds that are already playing are not stopped
            // here.
            sound.play();
        }
    }

    public void playSound(String name) {
        play(name);
    }

    public void loop(String name) {
        // The track becomes current even while music is muted, so a later refresh or resume can
        // start it. The previous current track is not stopped.
        current = music.get(name);
        current.setLooping(true);
        if (!musicMuted) {
            current.play();
        }
    }

    /**
     * A name no track stands for yet ("level" before setLevel) does nothing.
     */
    public void stop(String name) {
        Music track = music.get(name);
        if (track == null) {
            return;
        }
        track.stop();
        // Clearing current keeps pause, resume and refresh from starting this track again.
        if (track == current) {
            current = null;
        }
    }

    public void pause() {
        // Remembered so that refresh does not restart music while the game is paused.
        paused = true;
        if (current != null) {
            current.pause();
        }
        // Sound.pause with no id pauses every playing instance of that sound.
        for (Sound sound : sounds.values()) {
            sound.pause();
        }
    }

    public void resume() {
        paused = false;
        // While muted, the track stays silent, but current is kept so that unmuting through
        // refresh can start it.
        if (current != null && !musicMuted) {
            current.play();
        }
        for (Sound sound : sounds.values()) {
            sound.resume();
        }
    }

    public void stopAll() {
        // Stops every track, including alias and "level" entries, not just current.
        for (Music track : music.values()) {
            track.stop();
        }
        for (Sound sound : sounds.values()) {
            sound.stop();
        }
        current = null;
        // Clears paused too, so the next refresh can play a new current track.
        paused = false;
    }

    /**
     * Reads both mute flags again; the current track pauses when music is muted and plays again,
     * unless paused, when it is not.
     */
    public void refresh() {
        musicMuted = MainGame.saveData.isMusicMuted();
        soundMuted = MainGame.saveData.isSoundMuted();
        if (current == null) {
            return;
        }
        // Music.pause keeps the playback position, so unmuting continues from where it stopped.
        if (musicMuted) {
            current.pause();
        } else if (!paused) {
            current.play();
        }
    }
}
