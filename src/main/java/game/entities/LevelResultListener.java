/*
 * Routes a finished level's state tokens: 1 or 2 go back to level select, 101, 103 and 104 are
 * passed to the screen switcher, and any other token is ignored.
 */
package game.entities;

import app.scene.StateListener;

class LevelResultListener implements StateListener {
    final MainGame game;
    final int level;

    LevelResultListener(MainGame game, int level) {
        this.game = game;
        this.level = level;
    }

    @Override
    public void onState(int stateToken) {
        if(stateToken==1||stateToken==2) {
            game.showLevelSelect();
        } else if(stateToken==102) {
            // For token 102 the result is reported first; only levels 30, 45, 60, 75 and 90 then
            // also switch to screens 9 to 13 respectively.
            game.screenSwitcher.reportResult(102);
            if(level==30) game.navigateTo(9);
            if(level==45) game.navigateTo(10);
            if(level==60) game.navigateTo(11);
            if(level==75) game.navigateTo(12);
            if(level==90) game.navigateTo(13);
        } else if(stateToken==101||stateToken==103||stateToken==104) {
            // the remaining result codes are handed on unchanged
            game.screenSwitcher.reportResult(stateToken);
        }
    }


}
