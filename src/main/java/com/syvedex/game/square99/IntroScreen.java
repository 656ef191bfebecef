/*
 * Runs the title screen. show queues five textures on the shared AssetManager, and update polls it
 * each frame. Once loading finishes, initGame flips the textures, places the start, sound and exit
 * buttons on a scene2d Stage and gives that stage the input. The pair of sound buttons reads and
 * changes the stored sound setting through Square99Game, and the start and exit buttons switch
 * stages by name. dispose unloads the same file list, so show and dispose must stay paired.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvedex.game.framework.BaseScreen;
import com.syvedex.game.framework.GameApp;
import com.syvedex.game.framework.ImageFactory;
import com.syvedex.game.framework.SpriteActor;

/**
 * Title screen. show() queues the textures, and update polls the shared AssetManager until they
 * are ready. Then initGame builds the buttons and the state becomes Active.
 */
public final class IntroScreen extends BaseScreen {
	private static String backgroundFile = "intro_bg.png";
	private static String exitFile = "intro_exit.png";
	private static String soundOffFile = "intro_sound_off.png";
	private static String soundOnFile = "intro_sound_on.png";
	private static String startGameFile = "intro_startgame.png";
	
	
	/**
	 * show and dispose both use this one list, so a texture added here is loaded and unloaded
	 * together.
	 */
	private String[] assetFiles = new String[] {backgroundFile, 
			exitFile, soundOffFile, soundOnFile, startGameFile};
	
	TextureRegion backgroundRegion, exitRegion, soundOffRegion, 
		soundOnRegion, startRegion;
	
	private IntroState state = IntroState.Loading;
	
	private Stage stage;
	

	public IntroScreen(GameApp game) {
		super(game);
	}

	@Override
	public final void update(double dt) {
		// AssetManager.update returns true only when every queued asset is loaded, including any
		// that other screens queued on the same manager, so initGame runs only after all of them
		// are ready.
		if(state == IntroState.Loading){ 
			if(game.getAssetManager().update()){
				initGame();
				state = IntroState.Active;
			}
		} else {
			stage.act((float) dt);
		}
	}

	@Override
	public final void render(SpriteBatch batch) {
		// The regions stay null until initGame runs, so nothing is drawn while loading.
		if(state != IntroState.Loading){
			batch.draw(backgroundRegion, 0, 0);
		}
	}
	
	@Override
	public final void renderStage() {
		stage.draw();
	}

	@Override
	public final void pause() {
		
	}

	@Override
	public final void reset() {
		// Sends the next update back through loading, so initGame runs again and rebuilds the
		// buttons once the assets are ready.
		state = IntroState.Loading;
	}


	@Override
	public final void show() {
		// Each show creates a fresh stage, and dispose disposes it and sets it to null, so show
		// must run again before update or renderStage after a dispose.
		stage = game.createStage();
		AssetManager am = game.getAssetManager();
		
		for (int i = 0; i < assetFiles.length; i++){
			am.load(assetFiles[i], Texture.class);
		}
		
		game.setClearColor(Color.BLACK);
	}
	
	@Override
	public final void dispose(){
		stage.dispose();
		stage = null;
		AssetManager am = game.getAssetManager();
		for (int i = 0; i < assetFiles.length; i++){
			am.unload(assetFiles[i]);
		}
		super.dispose();
	}

	@Override
	public final void initGame() {
		super.initGame();
		
		AssetManager am = game.getAssetManager();
		backgroundRegion = new TextureRegion(am.get(backgroundFile,Texture.class));
		// Each region is flipped on the vertical axis before it is drawn or wrapped in an actor.
		backgroundRegion.flip(false, true);
		exitRegion = new TextureRegion(am.get(exitFile, Texture.class));
		exitRegion.flip(false, true);
		soundOffRegion = new TextureRegion(am.get(soundOffFile, Texture.class));
		soundOffRegion.flip(false, true);
		soundOnRegion = new TextureRegion(am.get(soundOnFile, Texture.class));
		soundOnRegion.flip(false, true);
		startRegion = new TextureRegion(am.get(startGameFile, Texture.class));
		startRegion.flip(false, true);
		
		SpriteActor exitA = ImageFactory.createActor(exitRegion);
		SpriteActor soundOffA = ImageFactory.createActor(soundOffRegion);
		SpriteActor soundOnA = ImageFactory.createActor(soundOnRegion);
		SpriteActor startA = ImageFactory.createActor(startRegion);
		
		
		startA.setPosition(62, 244);
		// both sound buttons share a spot; only one is visible at a time
		soundOffA.setPosition(62, 295);
		soundOnA.setPosition(62, 295);
		
		exitA.setPosition(62, 347);
		
		startA.setTouchable(Touchable.enabled);
		startA.addListener(new StartGameListener(this));
		soundOffA.addListener(new SoundOffListener(this, soundOnA, soundOffA));
		soundOnA.addListener(new SoundOnListener(this, soundOnA, soundOffA));
		exitA.addListener(new QuitListener(this));
		
		stage.addActor(exitA);
		stage.addActor(soundOffA);
		stage.addActor(soundOnA);
		stage.addActor(startA);
		
		// The visible button is the one that toggles away from the current setting: with sound on,
		// the sound-off button shows.
		if(((Square99Game)game).isSoundOn()) {
			soundOnA.setVisible(false);
			soundOffA.setVisible(true);
		} else {
			soundOnA.setVisible(true);
			soundOffA.setVisible(false);
		}
		
		// From here on the stage receives touches and routes them to the listeners above.
		Gdx.input.setInputProcessor(stage);
	}

}
