/*
 * Maps main menu tokens to MainGame navigation: 1 level select, 2 menu, 3 shop, 4 credits, 5
 * settings, 6 help, 7 about; any other token does nothing.
 */
package game.entities;

import app.scene.StateListener;

class MenuEventListener implements StateListener {
    final MainGame game;
    MenuEventListener(MainGame game) {
       this.game = game;
    }

    @Override
    public void onState(int stateToken) {
        if(stateToken==1) game.showLevelSelect();
        if(stateToken==3) game.openShop();
        if(stateToken==4) game.openCredits();
        if(stateToken==6) game.openHelp();
        if(stateToken==2) game.openMenu();
        if(stateToken==5) game.openSettings();
        if(stateToken==7) game.openAbout();
    }
}
