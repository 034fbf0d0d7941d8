/*
 * Stores game progress and settings under one PrefsStore name: the highest level reached, a best
 * score for each level, and the sound and music mute flags. Every getter reads the store directly,
 * with defaults of 0 or false, so there is no cache to keep in step.
 */
package game.save;

import app.settings.PrefsStore;

/**
 * Local save/progress storage.
 */
public class SaveData {

    private String levelProgressKey = "lp";
    private String levelScoreKey = "ls";
    private String soundMutedKey = "smt";
    private String musicMutedKey = "mmt";

    private PrefsStore prefsStore = new PrefsStore("super_platformer4");

    public int getLevelProgress() {
        return this.prefsStore.loadSecuredInt(this.levelProgressKey, 0);
    }

    public int getLevelScore(int level) {
        // Each level's key joins the prefix and the number, so level 3 reads ls3.
        return this.prefsStore.loadSecuredInt(this.levelScoreKey + level, 0);
    }

    public int updateLevelScore(int level, int score) {
        // Keeps the best score: 500 over a stored 400 is written and returned, while 300 or an
        // equal 400 leaves the store alone and returns 400.
        int levelScore = getLevelScore(level);
        if (score > levelScore) {
            this.prefsStore.saveSecuredInt(this.levelScoreKey + level, score);
            return score;
        }
        return levelScore;
    }

    public void setMusicMuted(boolean muted) {
        this.prefsStore.saveBoolean(this.musicMutedKey, muted);
    }

    public void setLevelProgress(int level) {
        // Progress only moves forward; an equal level is written again.
        if (level < getLevelProgress()) {
            return;
        }
        this.prefsStore.saveSecuredInt(this.levelProgressKey, level);
    }

    public void setSoundMuted(boolean muted) {
        this.prefsStore.saveBoolean(this.soundMutedKey, muted);
    }

    public boolean isMusicMuted() {
        return this.prefsStore.loadBoolean(this.musicMutedKey, false);
    }

    public boolean isSoundMuted() {
        return this.prefsStore.loadBoolean(this.soundMutedKey, false);
    }
}
