package com.syvedex.game.square99;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

import com.syvedex.game.framework.BaseScreen;
import com.syvedex.game.framework.GameApp;
import com.syvedex.game.framework.ImageFactory;
import com.syvedex.game.framework.SpriteActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// 게임 화면을 담당하는 클래스
public final class GameScreen extends BaseScreen {

	private Stage stage; // 스테이지
	BitmapFont nanumFont; // 나눔고딕 폰트
	BitmapFont aldoFont; // Aldo 폰트

	final private String imageFileNames[] = { // 이미지 파일들 (블록, 배경, 역회전, 위화살표, 아래 화살표, 점수 배경)
			"block2.png", "background.png", "reverse.png", "up_arrow.png",
			"down_arrow.png", "score_bg.png" };
	/**
	 * Index n-1 holds the image for number n (1..99); all 103 regions are cut from block2.png in
	 * initGame.
	 */
	TextureRegion tileRegions[] = new TextureRegion[103]; // 이미지 조각들
	TextureRegion backgroundRegion, reverseRegion; // 이미지 조각들 (배경, 역회전)
	TextureRegion cellRegion; // 이미지 조각들 (격자)
	TextureRegion upArrowRegion, downArrowRegion, scoreBgRegion; // 이미지 조각들

	Group backGroup,blockGroup, effectGroup; // 배경, 블록, 효과 그룹
	Random random = new Random(); // 난수 생성
	/**
	 * Numbers not yet dealt. initGame deals 24 of the 99 and refillTop draws the rest, so 99
	 * removals empty the board.
	 */
	List<Integer> numberPool; // 1~99 숫자 저장
	List<Integer> spareList = new ArrayList<Integer>(); // 남는 리스트

	static int boardX = 32; // 격자의 시작 x 위치값
	static int boardY = 64; // 격자의 시작 y 위치값
	static int modeNormal = 1; // 작은 숫자 -> 큰 숫자
	static int modeReverse = -1; // 큰 숫자 -> 작은 숫자
	/**
	 * Start value for the minimum search. It is above every tile number, so on an empty board no
	 * tap can match it.
	 */
	private static int minSearchStart = 100;
	private static int codeTwo = 101;
	private static int codeThree = 102;
	static int cellSize = 64; // 격자 크기
	static int boardColumns = 4; // 4열
	static int boardRows = 6; // 6행
	/**
	 * -1 marks an empty cell. Any other value is a tile number 1..99, drawn with tileRegions[n-1].
	 */
	int[][] board = new int[boardColumns][boardRows]; // 보드 (열, 행) 2차원 배열
	int mode = modeNormal; // 첫 실행 시 보통 모드

	Music matchSound, tickSound, reverseSound; // 매치 사운드, 블록 이동 사운드, 역회전 발생 사운드
	boolean soundOn = false; // 사운드 ON/OFF            
	long startTime; // 시작 시간
	int moveCount; // 이동 횟수

	GameState state = GameState.Loading; // 처음 상태 = 로딩

	public GameScreen(GameApp game) { // GameScreen 생성자
		super(game); // BaseScreen 생성자 호출
	}

	// 화면 업데이트
	@Override
	public void update(double dt) {
		 // 로딩 상태일 때만
		if (state == GameState.Loading) {
			// update() returns true once every asset queued in show() has loaded; until then
			// nothing else runs.
			if (game.getAssetManager().update()) {
				initGame(); // 게임 초기화
				state = GameState.Setting; // 상태 갱신
			}
		} else {
			stage.act((float) dt); // 스테이지 업데이트
		}
	}

	// 화면 그리기
	@Override
	public void render(SpriteBatch batch) {
		// Regions and fonts exist only after initGame, so nothing may be drawn while loading.
		if (state == GameState.Loading) // 로딩 상태이면 아무 것도 하지 않음
			return;

		batch.draw(backgroundRegion, 0, 0); // 배경 그림

		// 활성화 상태일 때 or 처리 상태일 때
		if (state == GameState.Active || state == GameState.Processing) { 
			boolean complete = false; // 완성 상태를 false로 셋팅
			// The completion test runs only in Active, so a column drop or reverse banner still
			// running finishes first.
			if (state == GameState.Active) {
				complete = true; // 완성 상태를 true로
				for (int i = 0; i < boardColumns; i++) { // 보드의 열 길이로
					for (int j = 0; j < boardRows; j++) { // 보드의 행 길이로
						if (board[i][j] != -1) { // -1이 아니면
							complete = false; // 완성 상태아님(false)
							// break leaves only the inner loop; complete is already false and
							// stays so.
							break; // 종료
						}
					}
				}
			}

			if (complete) { // 완성 상태(true)일 때
				// Leaving Active first keeps the next frame from recording the time and changing
				// stage again.
				state = GameState.Complete; // 상태변경 (완성)
				// The cast applies to the millisecond difference, then integer division truncates:
				// 65432 ms gives 65.
				int time = (int) (System.currentTimeMillis() - startTime) / 1000; // 시간 계산
				((Square99Game) game).setCurrentTime(time); // 현재 시간 설정
				game.changeStage("RecordStage"); // RecordStage 로 이동
			} else {
				if (mode == modeReverse) { // 역회전 모드일 때
					batch.draw(downArrowRegion, 21, 32); // 아래화살표 그리기
				} else {
					batch.draw(upArrowRegion, 21, 32); // 위 화살표 그리기
				}
				batch.draw(scoreBgRegion, 88, 10); // 점수 배경 그리기
				int time = (int) (System.currentTimeMillis() - startTime) / 1000; // 시간계산
				// bounds는 문자의 길이를 가져옴
				TextBounds bounds = aldoFont.getBounds(String.valueOf(time)); 
				// Right-aligned at x = 220, so a 40-pixel-wide number starts at 180.
				aldoFont.draw(batch, String.valueOf(time), 220 - bounds.width, 14); // 시간표시
				for (int i = 0; i < boardColumns; i++) { // 보드의 열 길이로
					for (int j = 0; j < boardRows; j++) { // 보드의 행 길이로
						int pX = i * cellSize + boardX; // 위치값 계산
						int pY = j * cellSize + boardY; // 위치값 계산
						batch.draw(cellRegion, pX, pY); // 격자 그리기
						int n = board[i][j]; // 해당 위치 값
						if (n != -1) { // -1이 아니면
							batch.draw(tileRegions[n - 1], pX, pY); // 해당위치에 조각 그리기
						}
					}
				}
			}
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		Vector3 pos = game.unproject(x,y); // 입력한 좌표 위치

		// 보드 끝 위치
		int endX = boardX + cellSize * boardColumns;
		int endY = boardY + cellSize * boardRows;

		// Taps act only in Active; Setting and Processing ignore them, and the event is always
		// reported as consumed.
		if (state == GameState.Active) { // Active 일 때
			//	if 터치한 좌표가  시작과 끝 사이에 있다면 밖이라면 무시
			if (pos.x > boardX && pos.x < endX && pos.y > boardY && pos.y < endY) {
				if (soundOn)  tickSound.play();

				// CellX 와 CellY = 터치한 열과 행 값
				int cellX = (int) ((pos.x - boardX) / cellSize) ;
				int cellY = (int) ((pos.y - boardY) / cellSize);

				// CellX 와 CellY 가 열과 행 의 밖이면 무시하고 리턴
				if (cellX < 0 || cellX >= boardColumns || cellY < 0 || cellY >= boardRows) {
					return true;
				}
				// 선택한 위치의 보드 값 가져오기
				int n = board[cellX][cellY];

				// n이 -1이면 타일 아님 무시
				if(n == -1) return true;
				// 선택한 타일에 대한 이미지 액터 생성
				SpriteActor tile = ImageFactory.createActor(tileRegions[n-1]);

				tile.prepare();
				// 선택한 타일의 원점을 중심으로 바꿈
				tile.setOrigin(tile.getWidth()/2, tile.getHeight()/2);
				// 선택한 타일을 그 위치로 바꿈
				tile.setPosition(cellX * cellSize + boardX, cellY * cellSize + boardY);

				ScaleToAction scale = new ScaleToAction();
				scale.setScale(0.88f);
				scale.setDuration(0.3f);
				ScaleToAction scale2 = new ScaleToAction();
				scale2.setScale(1f);
				scale2.setDuration(0.3f);
				scale2.setInterpolation(Interpolation.circleOut);

				int target; // 지워야 할 숫자 (보통 모드: 최소값, 역회전 모드: 최대값)

				//보통 모드
				if(mode == modeNormal) {
					target = minSearchStart; // minSearchStart(100)

					// 보드 전체를 검색해서 최소값 찾기
					for (int i = 0; i < board.length; i++) {
						for(int j=0; j< board[i].length; j++) {
							int value = board[i][j];
							// Keeps the smallest value seen. Empty cells and larger values leave
							// it unchanged, so it stays 100 on an empty board.
							if(value == -1 || value >= target) value=target;
							target=value;
						}
					}
				//역회전 모드일때
				} else {
					// 최대값을 찾기 위해 -1 부터 시작
					target = -1;
					// 보드 전체를 검색
					for (int i = 0; i < board.length; i++) {
						for(int j=0; j < board[i].length; j++) {
							// 해당위치의 보드값 가져오기
							int value = board[i][j];
							// value가 -1 이거나 현재 최대값 이하이면 현재 최대값 유지
							if(value == -1 || value <= target) {
								value = target;
							}
							// value값을 최대값으로
							target = value;
						}
					}
				}

				// 해당 타일이 삭제해야 하는 타일이 아니라면 눌림 효과만 보여줌
				if(n != target) {
					// Wrong tile: the copy shrinks to 0.88 and springs back over 0.6 s, then is
					// removed; the board is unchanged.
					tile.addAction(Actions.sequence(
							scale, scale2, new RemoveActorAction())
					);
				} else { // 해당 타일이 삭제해야 하는 타일이 맞음
					// Processing blocks further taps until ColumnDropAction or RefillAction sets
					// Active again.
					state = GameState.Processing; // 상태 변경
					moveCount++; // 이동횟수 증가

					if (soundOn) { 
						matchSound.play(); // 매치 사운드 재생
					}

					// 삭제
					board[cellX][cellY] = -1; 

					// carry keeps rows 0..cellY-1 of this column, which fall one row. It stays
					// null when row 0 was tapped.
					int[] carry = null; // 임시로 사용할 carry 변수
					if (cellY > 0) { // 선택한 타일 위에 행이 있을 때
						carry = new int[cellY]; // carry 배열의 크기는 선택한 타일의 Y값
						//carry 배열로 보드 열에 있는 값을 옮김
						for (int i = 0; i < cellY; i++) {
							carry[i] = board[cellX][i];
						}
					}
					// Reuses the first scale action, so the tile shrinks to nothing before the
					// column drops.
					scale.setScale(0); // 크기를 0으로 해서 사라지게
					tile.addAction(Actions.sequence(
							scale, new ColumnDropAction(this, cellX,
									cellY, carry), new RemoveActorAction()) // ColumnDropAction 에서 밀린 칸 옮김  
							);

				}
				blockGroup.addActor(tile);
			}
		}

		return true;
	}

	@Override
	public void pause() {
		// 일시정지
	}



	@Override
	public void reset() {
		// Reset 상태로
		state = GameState.Loading;
	}

	@Override
	public void show() {
		stage = game.createStage(); // 스테이지
		backGroup = new Group(); // 배경 그룹
		blockGroup = new Group(); // 블록 그룹
		effectGroup = new Group(); // 효과 그룹

		stage.addActor(backGroup); // 배경 그룹 추가
		stage.addActor(blockGroup); // 블록 그룹 추가
		stage.addActor(effectGroup); // 효과 그룹 추가

		AssetManager manager = game.getAssetManager(); // assetManager

		for (int i = 0; i < imageFileNames.length; i++) { 
			manager.load(imageFileNames[i], Texture.class); // 이미지 이름으로 텍스쳐 로드
		}

		// flip = true 면 폰트를 상하 뒤집어서 로드
		BitmapFontParameter parameter = new BitmapFontParameter(); 
		// Fonts are flipped for y-down drawing; every region is flipped the same way in initGame.
		parameter.flip = true;

		// 나눔고딕 폰트 , Aldo 2종 폰트 로드
		manager.load("nanumgothic_eng.fnt", BitmapFont.class, parameter);
		manager.load("AldotheApache.fnt", BitmapFont.class, parameter);

		// mp3 로드
		manager.load("match.mp3", Music.class);
		manager.load("tick.mp3", Music.class);
		manager.load("reverse.mp3", Music.class);

		// board 칸 없애기
		for (int i = 0; i < boardColumns; i++) {
			for (int j = 0; j < boardRows; j++) {
				// Cells stay empty until BoardRestoreAction copies the dealt numbers in.
				board[i][j] = -1;
			}
		}
		// 배경 검은색으로 그리기
		game.setClearColor(Color.BLACK);

	}

	@Override
	public void dispose() { // 해제
		// Unloads exactly the files queued in show(); the two lists must be kept in step.
		backGroup.clear();
		backGroup = null;
		blockGroup.clear();
		blockGroup = null;
		effectGroup.clear();
		effectGroup = null;
		stage.dispose();
		stage = null;
		AssetManager manager = game.getAssetManager();
		for (int i = 0; i < imageFileNames.length; i++) {
			manager.unload(imageFileNames[i]);
		}
		manager.unload("nanumgothic_eng.fnt");
		manager.unload("AldotheApache.fnt");
		manager.unload("match.mp3");
		manager.unload("tick.mp3");
		manager.unload("reverse.mp3");
		super.dispose();
	}

	@Override
	public void initGame() {
		super.initGame();

		AssetManager manager = game.getAssetManager();
		Texture blockTexture = manager
				.get("block2.png", Texture.class);
		upArrowRegion = new TextureRegion(manager.get("up_arrow.png",
				Texture.class));
		// Flipped vertically so it draws upright with y growing downward, like the fonts.
		upArrowRegion.flip(false, true);
		downArrowRegion = new TextureRegion(manager.get("down_arrow.png",
				Texture.class));
		downArrowRegion.flip(false, true);
		scoreBgRegion = new TextureRegion(manager.get("score_bg.png",
				Texture.class));
		scoreBgRegion.flip(false, true);

		backgroundRegion = new TextureRegion(manager.get("background.png",
				Texture.class));
		backgroundRegion.flip(false, true);

		reverseRegion = new TextureRegion(manager.get("reverse.png",
				Texture.class));
		reverseRegion.flip(false, true);

		nanumFont = manager.get("nanumgothic_eng.fnt",
				BitmapFont.class);
		aldoFont = manager.get("AldotheApache.fnt",
				BitmapFont.class);

		matchSound = manager.get("match.mp3", Music.class);
		tickSound = manager.get("tick.mp3", Music.class);
		reverseSound = manager.get("reverse.mp3", Music.class);

		for (int i = 0; i < tileRegions.length; i++) {

			// block2.png holds 10 tiles per row: i = 57 is cut from x 448, y 320.
			int tRow = i / 10; // 행
			int tX = (i % 10) * cellSize; // 열
			int tY = cellSize * tRow;

			tileRegions[i] = new TextureRegion(blockTexture, tX, tY, cellSize,
					cellSize);
			tileRegions[i].flip(false, true);
		}

		// The empty-cell image sits at column 9, row 10 of the same sheet, past the 103 tile
		// regions.
		cellRegion = new TextureRegion(blockTexture, cellSize * 9, cellSize * 10, cellSize, cellSize);
		cellRegion.flip(false, true);

		state = GameState.Setting;

		if (numberPool != null) {
			numberPool.clear();
		} else {
			numberPool = new ArrayList<Integer>();
		}
		for (int i = 1; i <= 99; i++) {
			numberPool.add(i);
		}

		moveCount = 0;
		mode = modeNormal;

		// This local generator serves only the initial deal; refillTop uses the field.
		Random random = new Random();
		int[][] newBoard = new int[boardColumns][boardRows];

		for (int i = 0; i < boardColumns; i++) {
			for (int j = 0; j < boardRows; j++) {
				// Cells stay empty while the tiles fall in; the numbers go to newBoard.
				board[i][j] = -1;
				// Removing each drawn number deals 24 distinct numbers and leaves 75 for refills.
				int index = random.nextInt(numberPool.size());
				int n = numberPool.get(index);

				numberPool.remove(index);
				newBoard[i][j] = n;
			}
		}

		// 사운드 온오프 설정하기 (Square99Game 클래스에서 설정)
		soundOn = ((Square99Game) game).isSoundOn();

		// 화면 안에 보드 설정
		animateIntoBoard(newBoard);

		// 시작 시간 설정
		startTime = System.currentTimeMillis();

		// 입력 처리 설정
		Gdx.input.setInputProcessor(this); 
		// BACK then reaches keyDown instead of closing the application.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void renderStage() {
		stage.draw();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			game.changeStage("MainStage");
		}
		return false;
	}

	// 남은 블록이 7개 이상이면 모드를 뒤집고 역회전 효과를 보여줌
	void checkReverse() {
		int count = 0;

		for (int x = 0; x < boardColumns; x++) {
			for (int y = 0; y < boardRows; y++) {
				if (board[x][y] != -1) {
					count++;
				}
			}
		}

		// With fewer than 7 tiles left, the direction no longer flips.
		if (count >= 7) {
			if (mode == modeNormal) {
				mode = modeReverse;
			} else {
				mode = modeNormal;
			}

			if (soundOn) {
				reverseSound.play();
			}

			// Input stays blocked until ActivateAction runs after the 0.8 s banner move.
			state = GameState.Processing;

			SpriteActor reverse = ImageFactory.createActor(reverseRegion);
			reverse.setZIndex(1000);
			reverse.setOrigin(reverse.getWidth() / 2,
					reverse.getHeight() / 2);
			// The banner starts half a screen width left of the screen and slides to the
			// horizontal centre.
			reverse.setPosition(-game.getScreenWidth() / 2,
					game.getScreenHeight() / 2);

			MoveToAction move = new MoveToAction();
			move.setPosition(game.getScreenWidth() / 2
					- reverse.getWidth() / 2,
					game.getScreenHeight() / 2);
			move.setDuration(0.8f);
			move.setInterpolation(Interpolation.elasticOut);

			reverse.addAction(Actions.sequence(move,
					new ActivateAction(this),
					new RemoveActorAction()));

			effectGroup.addActor(reverse);
		}
	}

	/**
	 * Drops each dealt tile from the top row of its column to its own row. newBoard is indexed
	 * [column][row].
	 */
	private void animateIntoBoard(int[][] newBoard) {


		int columns = newBoard.length;
		int rows = newBoard[0].length;

		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				int n = newBoard[x][y];
				SpriteActor tile = ImageFactory.createActor(tileRegions[n-1]);
				tile.setPosition(boardX + cellSize * x, boardY);

				MoveToAction move = new MoveToAction();
				move.setPosition(tile.getX(), tile.getY() + cellSize * y);
				move.setDuration(0.6f);
				move.setInterpolation(Interpolation.bounceOut);

				// 마지막 블록일 때
				if (x == (columns - 1) && y == (rows - 1)) {
					tile.addAction(Actions.sequence(move,
							new BoardRestoreAction(this, newBoard),
							new RemoveActorAction()));
				} else { // 마지막 블록이 아닐 때
					tile.addAction(Actions.sequence(move,
							new RemoveActorAction()));
				}

				blockGroup.addActor(tile);
			}
		}
	}

	// 열의 맨 위 칸을 남은 숫자 중 하나로 채움 (남은 숫자가 없으면 빈 칸)
	void refillTop(int column) {
		// Once the pool is empty, columns fill from the top with empty cells.
		if (numberPool.size() > 0) {
			int index = random.nextInt(numberPool.size());
			int n = numberPool.get(index);
			numberPool.remove(index);
			board[column][0] = n;
		} else {
			board[column][0] = -1;
		}
	}
}
