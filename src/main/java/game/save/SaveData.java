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

    public int getLevelScore(int i) {
        // One key per level, e.g. level 3 is stored under "ls3"; an unset level reads as 0.
        return this.prefsStore.loadSecuredInt(this.levelScoreKey + i, 0);
    }

    /**
     * Keeps the best score: writes only a strictly higher value and always returns the stored
     * best.
     */
    public int updateLevelScore(int i, int i2) {
        int levelScore = getLevelScore(i);
        if (i2 > levelScore) {
            this.prefsStore.saveSecuredInt(this.levelScoreKey + i, i2);
            return i2;
        }
        return levelScore;
    }

    public void setMusicMuted(boolean z) {
        this.prefsStore.saveBoolean(this.musicMutedKey, z);
    }

    public void setLevelProgress(int i) {
        // Progress never goes down; an equal value is written again.
        if (i < getLevelProgress()) {
            return;
        }
        this.prefsStore.saveSecuredInt(this.levelProgressKey, i);
    }

    public void setSoundMuted(boolean z) {
        this.prefsStore.saveBoolean(this.soundMutedKey, z);
    }

    public boolean isMusicMuted() {
        return this.prefsStore.loadBoolean(this.musicMutedKey, false);
    }

    public boolean isSoundMuted() {
        return this.prefsStore.loadBoolean(this.soundMutedKey, false);
    }
}
