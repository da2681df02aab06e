/*
 * Static audio hub for one scene at a time. Each load method first releases every music player and
 * sample, then preloads that scene's effects into a SoundPool and its tracks into MediaPlayers,
 * keyed by raw resource id. playSound drops repeats of a sample within minSoundInterval ticks,
 * using a ring buffer of recent plays. playMusic stops all players and starts one. tick must be
 * called repeatedly to drive a volume fade and a delayed track start.
 */
package v01.MD.game.sound;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import v01.MD.R;
import app.core.GlobalState;

@SuppressLint("UseSparseArrays")
public final class SoundManager {
	private static MediaPlayer music;
	/**
	 * At most 29 sound effects play at once, on the music audio stream.
	 */
	private static SoundPool soundPool = new SoundPool(29, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Ring buffer of recent plays from queueHead (oldest) to queueTail (next free). One slot stays
	 * empty to tell full from empty, so it holds at most 49 entries.
	 */
	private static SoundSlot[] slots = new SoundSlot[50];
	private static int queueHead = 0;
	private static int queueTail = 0;
	private static HashMap<Integer, MediaPlayer> musicPlayers = new HashMap<Integer, MediaPlayer>();
	private static HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/** The shared instance some callers reach the static methods through. */
	public static final SoundManager instance = new SoundManager();
	public static float musicVolume = 1.0f;
	public static float sfxVolume = 1.0f;
	public static float musicDuck = 1.0f;
	public static float sfxScale = 1.0f;
	private static float fadeVolume = 1.0f;
	/**
	 * Remaining fade ticks; 0 or -1 means no fade is running.
	 */
	private static int fadeTicks;
	private static int delayTicks;
	private static int pendingMusic;
	private static int minSoundInterval = 10;
	private static int currentSoundId;
	private static boolean musicStopped;
	
	static {
		for(int i=0; i<slots.length; ++i) {
			slots[i] = new SoundSlot();
		}
	}

	static final class SoundSlot {
		int soundId;
		int startTick;
	}
	
	/**
	 * Ids repeated in these lists load only once, because preloadSound skips ids already in
	 * soundIds.
	 */
	public static void loadBattleSounds() {
		releaseAll();
		
		preloadSound(R.raw.se_mm_bosu10_b);
		preloadSound(R.raw.se_mm_swing02);
		preloadSound(R.raw.se_mm_swing05);
		preloadSound(R.raw.se_mm_swing13);
		preloadSound(R.raw.se_mm_bosu23);
		preloadSound(R.raw.se_mm_bosu23);
		preloadSound(R.raw.se_mm_arrow01);
		preloadSound(R.raw.se_mm_arrow01);
		preloadSound(R.raw.se_mm_hit76_b);
		preloadSound(R.raw.se_mm_don10_a);
		preloadSound(R.raw.se_mm_arrow01);
		preloadSound(R.raw.se_mm_arrow01);
		preloadSound(R.raw.se_mm_hit_s07_a);
		preloadSound(R.raw.se_mm_swing10);
		preloadSound(R.raw.se_mm_freeze04);
		preloadSound(R.raw.se_mm_bom03);
		preloadSound(R.raw.se_mm_power32);
		preloadSound(R.raw.se_mm_swing39);
		preloadSound(R.raw.se_mm_hit_p09);

		

		preloadSound(R.raw.se_mm_swing17);

		preloadSound(R.raw.se_mm_byoro00);
		preloadSound(R.raw.se_mm_arrow00);
		preloadSound(R.raw.se_mm_hit25);
		preloadSound(R.raw.se_mm_hit_p09);
		preloadSound(R.raw.se_mm_bom16);
		preloadSound(R.raw.se_mm_bom16);
		preloadSound(R.raw.se_mm_bom20_b);  	
		preloadSound(R.raw.se_mm_swing38);		
		preloadSound(R.raw.se_mm_tm2_lightning000);
		preloadSound(R.raw.se_mm_gun09);
		preloadSound(R.raw.se_mm_gun09);
				
		preloadSound(R.raw.se_mm_swing39);
		preloadSound(R.raw.se_mm_swing38);		 			
		preloadSound(R.raw.se_mm_hit75_a);
		
		preloadSound(R.raw.se_mm_don19);
		preloadSound(R.raw.se_mm_don19);
		preloadSound(R.raw.se_mm_don19);


		preloadSound(R.raw.se_mm_don10_a);
		preloadSound(R.raw.se_mm_bosu13);
		

		preloadSound(R.raw.se_mm_bosu13_2);
		preloadSound(R.raw.se_mm_don15);
		
		preloadSound(R.raw.se_mm_alarm01);
		preloadSound(R.raw.se_buy_battle_wavestart);
		preloadSound(R.raw.se_buy_levelup);
		
		
		

		preloadSound(R.raw.se_mm_metal28);
		preloadSound(R.raw.se_maoudamashii_system40);
		preloadSound(R.raw.se_mm_cursor33);
		preloadSound(R.raw.se_mm_cursor01);
		preloadSound(R.raw.se_mm_cursor36);
		preloadSound(R.raw.se_mm_push38);
		preloadSound(R.raw.se_mm_open52);
		preloadSound(R.raw.se_mm_chari15_a);
		preloadSound(R.raw.se_mm_kachi40);
		preloadSound(R.raw.se_mm_warp02);
		
		
		preloadSound(R.raw.se_mm_cursor33);
		
		preloadSound(R.raw.att_treasure_drop);

		preloadMusic(R.raw.battle);
		preloadMusic(R.raw.bgm_maou_boss4_32cbr);
		preloadMusic(R.raw.kessen);
		preloadMusic(R.raw.bgm_maou_vehicle03_128);
		preloadMusic(R.raw.bgm_clear_jingle_cbr);
	}
	
	public static void loadMenuSounds() {
		releaseAll();
		preloadSound(R.raw.se_mm_don09_a);
		preloadSound(R.raw.se_mm_push48);
		preloadSound(R.raw.se_mm_push32);
		preloadSound(R.raw.se_mm_power33);
		preloadSound(R.raw.se_mm_paper00);
		preloadSound(R.raw.se_mm_paper01);
		preloadSound(R.raw.se_mm_door03);
		preloadSound(R.raw.se_maoudamashii_system40);
		preloadSound(R.raw.se_mm_cursor33);
		preloadSound(R.raw.se_mm_cursor01);
		preloadSound(R.raw.se_mm_cursor36);
		preloadSound(R.raw.se_mm_push38);
		preloadSound(R.raw.se_maoudamashii_element_ice04);
		preloadSound(R.raw.se_maoudamashii_onepoint19);
		preloadSound(R.raw.se_maoudamashii_onepoint17);
		preloadSound(R.raw.se_maoudamashii_onepoint16);
		preloadSound(R.raw.bgm_buy_gacha_diamond_dram);
		
		preloadSound(R.raw.se_mm_open52);
		preloadSound(R.raw.se_mm_chari15_a);
		preloadSound(R.raw.se_mm_kachi40);
		preloadSound(R.raw.se_mm_warp02);
		preloadSound(R.raw.se_mm_cursor33);
		preloadSound(R.raw.se_mm_warp02);
		
		preloadSound(R.raw.bom22);
		
		preloadMusic(R.raw.intermission);
		preloadMusic(R.raw.bgm_maou_event26);
	}
	
	/**
	 * No music is loaded here, so playMusic logs an error for any track until another load method
	 * runs.
	 */
	public static void loadTitleSounds() {
		releaseAll();
		preloadSound(R.raw.se_title);
		preloadSound(R.raw.se_maoudamashii_system40);
		preloadSound(R.raw.se_mm_kachi40);
	}
	
	private static void preloadSound(int id) {
		if(!soundIds.containsKey(id)) {
			int soundId = soundPool.load(GlobalState.activity, id, 1);
			soundIds.put(id, soundId);
		}
	}
	
	private static void preloadMusic(int id) {
		if(!musicPlayers.containsKey(id)) {
			// MediaPlayer.create returns a prepared player; the looping set here is overridden by
			// playMusic's loop argument.
			MediaPlayer player = MediaPlayer.create(GlobalState.activity, id);
			player.setLooping(true);
			musicPlayers.put(id, player);
		}
	}
	
	public static void playLoopingMusic(int bgm) {
		playMusic(bgm, true);		
	}
	
	public static void pauseMusic() {
		// A stopped MediaPlayer cannot be paused, hence the musicStopped check.
		if(music != null && !musicStopped) {
			music.pause();
		}
	}
	
	public static void resumeMusic() {
		// A track stopped on purpose stays stopped; the next playMusic prepares and starts it.
		if(music != null && !musicStopped) {
			music.start();
		}
	}
	
	public static void stopMusic() {
		if(music != null) {
			music.stop();
			musicStopped = true;
		}
	}
	
	/**
	 * With no current track the value is only stored; it takes effect at the next playMusic.
	 */
	public static void setMusicVolume(float volume) {
		musicVolume = volume;
		if(music != null) {
			music.setVolume(computeMusicVolume(), computeMusicVolume());
		}
	}
	
	private static void releaseAll() {
		for(MediaPlayer player : musicPlayers.values()) {
			player.release();
		}
		musicPlayers.clear();
		// With music cleared, pause, resume, stop and the fade's volume update do nothing until
		// playMusic picks a new track.
		music = null;
		for(Integer soundId : soundIds.values()) {
			soundPool.unload(soundId);
		}
		soundIds.clear();
	}
	
	public static void tick() {
		if(fadeTicks > 0) {
			// Each step removes 1/fadeTicks of what remains, which makes the fade linear: starting
			// from 1.0 over 180 ticks, the volume goes to 179/180, then 178/180, and reaches 0 on
			// the last tick.
			fadeVolume -= fadeVolume / fadeTicks;
			
			if(music != null) {
				music.setVolume(computeMusicVolume(), computeMusicVolume());
			}
			
			--fadeTicks;

			// fadeVolume returns to 1.0 but is not applied, so the player stays at volume 0 until
			// the next setVolume call, such as in playMusic or setMusicVolume.
			if(fadeTicks == 0) {
				fadeTicks = -1;
				fadeVolume = 1.0f;
			}
		}
		if(delayTicks > 0) {
			--delayTicks;

			// Calling scheduleMusic again before this point restarts the 240-tick count and
			// replaces the track.
			if(delayTicks == 0) {
				playMusic(pendingMusic, true);
			}
		}
	}
	
	public static void startFade() {
		if(music != null) {
			fadeTicks = 60 * 3;
			fadeVolume = 1.0f;
		}
	}
	
	public static void scheduleMusic(int bgm) {
		delayTicks = 60 * 4;
		pendingMusic = bgm;
	}
	
	/**
	 * Example: musicVolume 0.8, musicDuck 0.5 and a fade at 0.5 give 0.2.
	 */
	private static float computeMusicVolume() {
		return fadeVolume * musicVolume * musicDuck;
	}
	
	public static void playSound(int id) {
		// sfxScale is reset here, so every sample plays at sfxVolume.
		sfxScale = 1.0f;
		if(soundIds.containsKey(id)) {
			// drop entries older than 20 ticks from the head of the recent-sound ring buffer
			for(int i=queueHead; i!=queueTail; ) {
				// GlobalState.frameCount is used as the current tick. Dropping entries after 20
				// ticks is safe because the throttle below only looks back minSoundInterval (10)
				// ticks.
				if(GlobalState.frameCount - slots[i].startTick > 20) {
					// Example at frame 128 with entries from ticks 100, 105 and 120: the ages 28
					// and 23 exceed 20, so the head moves past both, and age 8 keeps the third.
					queueHead = i+1;
					if(i+1 >= slots.length) {
						queueHead = 0;
					}
				}
				if(++i >= slots.length) {
					i = 0;
				}
			}
			currentSoundId = soundIds.get(id);
			// skip the sound if it was already played within minSoundInterval ticks
			for(int i=queueHead; i!=queueTail; ) {
				if(slots[i].soundId == currentSoundId) {
					// Example: a sample played at tick 100 is skipped at tick 108 (8 < 10) and
					// plays again from tick 110. Skipped requests are not recorded.
					if(GlobalState.frameCount - slots[i].startTick < minSoundInterval) {
						return;
					}
				}
				if(++i >= slots.length) {
					i = 0;
				}
			}
			// Priority 0, no loop (0) and normal playback rate (1).
			soundPool.play(currentSoundId, sfxVolume*sfxScale, sfxVolume*sfxScale, 0, 0, 1);
			
			int nextTail = queueTail;
			if(++nextTail >= slots.length) {
				nextTail = 0;
			}
			// When the buffer is full, the sound still plays but is not recorded, so it cannot
			// throttle later repeats.
			if(nextTail != queueHead) {
				slots[queueTail].soundId = currentSoundId;
				slots[queueTail].startTick = GlobalState.frameCount;
				queueTail = nextTail;
			}
		} else {
			// Reached when the current scene's load method did not load this id; the log includes
			// the resource name.
			Log.e("SoundManager", "\u97f3\u58f0\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u307e\u308c\u3066\u3044\u307e\u305b\u3093\u3002: " + GlobalState.activity.getResources().getResourceName(id));
		}
	}
	
	public static void playMusic(int id, boolean loop) {
		// Every new track starts with musicDuck back at 1.0.
		musicDuck = 1.0f;
		if(musicPlayers.containsKey(id)) {
			// Stopping every player, the chosen one included, puts it in the Stopped state, from
			// which prepare is required before start.
			for(MediaPlayer player : musicPlayers.values()) {
				player.stop();
			}
			music = musicPlayers.get(id);
			musicStopped = false;
			// A prepare failure is only printed; start is still called.
			try {
				music.prepare();
			} catch(Exception e) {
				e.printStackTrace();
			}
			music.setVolume(computeMusicVolume(), computeMusicVolume());
			music.setLooping(loop);
			music.start();
		} else {
			Log.e("SoundManager", "\u97f3\u58f0\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u307e\u308c\u3066\u3044\u307e\u305b\u3093\u3002: " + GlobalState.activity.getResources().getResourceName(id));
		}
	}
}
