package game.core.engine.play.platform;

/**
 * The host platform's side of the game: the game hands it screen ids and level result ids, and the
 * host acts on them (ads, sharing, leaderboards, achievements).
 */
public interface ScreenSwitcher {
    /**
     * Tells the host which screen or page the game opens.
     */
    void switchTo(int id);

    /**
     * Tells the host a level event (failed, completed, paused, resumed).
     */
    void reportResult(int id);
}
