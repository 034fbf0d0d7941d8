/*
 * Builds an ordinary numbered level: loadAssets picks parallax images by level number and derives
 * the map path from the block of levels the number falls in. Levels 1-30 use plain lvlN maps. The
 * blocks 31-45, 46-60, 61-75 and 76 upward each use a themed prefix, with the level renumbered
 * from 1 within the block, so 91 becomes rainforestlvl16.
 */
package app.level.boss;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.entities.LevelScreen;
import game.entities.MainGame;

public class StageLevel extends LevelScreen{
	/**
	 * levelIndex holds the number given to the constructor; subLevel is only set by loadAssets.
	 */
	private int levelIndex, subLevel;

	public StageLevel(int levelNumber) {
		super(levelNumber);
		levelIndex =levelNumber;
	}
	@Override
	protected void loadAssets(){
		// Only the group with cases 3, 5, 7 and so on sets the hill and cloud layers. Levels 59
		// and 60 match the default.
		switch(levelNumber){
			// Every group sets background, bgMid and bgNear from one bgm region and both ground
			// images from one ground region; the groups differ only in region names and the extra
			// hill and cloud images.
			case 59:
			case 60:
				background = new Image(MainGame.atlas.findRegion("bgm4"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm4"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm4"));
				groundA = new Image(MainGame.atlas.findRegion("bgb1level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb1level"));
				break;
			case 1:
			case 6:
			case 11:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
				background = new Image(MainGame.atlas.findRegion("bgm1"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm1"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm1"));
				groundA = new Image(MainGame.atlas.findRegion("bgb1level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb1level"));
				break;
			case 3:
			case 5:
			case 7:
			case 8:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				background = new Image(MainGame.atlas.findRegion("bgm2"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm2"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm2"));
				groundA = new Image(MainGame.atlas.findRegion("bgb2level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb2level"));
				hillA =new Image(MainGame.atlas.findRegion("bgw2"));
				hillB = new Image(MainGame.atlas.findRegion("bgw2"));
				cloudA =new Image(MainGame.atlas.findRegion("bgw2b"));
				cloudB = new Image(MainGame.atlas.findRegion("bgw2b"));
				break;
			case 2:
			case 4:
			case 9:
			case 10:
			case 13:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				background = new Image(MainGame.atlas.findRegion("bgm3"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm3"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm3"));
				groundA = new Image(MainGame.atlas.findRegion("bgb3level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb3level"));
				break;
			// Levels 76-90 share the bgm5 backdrop, matching the rainforest block chosen below.
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
				background = new Image(MainGame.atlas.findRegion("bgm5"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm5"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm5"));
				groundA = new Image(MainGame.atlas.findRegion("bgb1level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb1level"));
				break;
			// Numbers not listed above, including 14, 30, 31-58 and 61-75, get the bgm4 set.
			default:
				background = new Image(MainGame.atlas.findRegion("bgm4"));
				bgMid = new Image(MainGame.atlas.findRegion("bgm4"));
				bgNear = new Image(MainGame.atlas.findRegion("bgm4"));
				groundA = new Image(MainGame.atlas.findRegion("bgb1level"));
				groundB = new Image(MainGame.atlas.findRegion("bgb1level"));
				break;
		}
		// World 1 (levels 1-30) has no theme prefix: tiled/lvlN.tmx
		String worldTheme = "";
		// Level number within its world
		subLevel = levelNumber;
		// Thresholds are tested from the highest down, so each level lands in the highest block it
		// exceeds. For example, 47 fails the 75 and 60 tests, passes 45, and becomes subLevel 2.
		if(levelNumber > 75) {
			worldTheme = "rainforest";
			subLevel -= 75;
		}
		else if(levelNumber > 60) {
			worldTheme = "magicforest";
			subLevel -= 60;
		}
		else if(levelNumber > 45) {
			worldTheme = "castle";
			subLevel -= 45;
		}
		else if(levelNumber > 30) {
			worldTheme = "jungle";
			subLevel -= 30;
		}

		// 47 gives tiled/castlelvl2.tmx, 30 keeps the empty prefix and gives tiled/lvl30.tmx, and
		// 76 gives tiled/rainforestlvl1.tmx.
		tmxPath = "tiled/"+worldTheme+"lvl"+subLevel+".tmx";
	}

}
