package v01.MD.ad.hikitugi;

import java.util.ArrayList;

import v01.MD.game.GameState;
import v01.MD.battle.unit.Unit;
import ui.fusion.Enhancement;
import app.util.CheckedEncryptedInt;
import app.util.EncryptedLong;
import app.tower.Tower;
import app.tower.Weapon2;

// Holds the game's object lists and the money/gem values copied from GameState.
public final class WorldState {

	public final EncryptedLong   money = new EncryptedLong();
	public final CheckedEncryptedInt gems = new CheckedEncryptedInt();

	public boolean loaded;

	// Shared list, recreated by every new WorldState.
	public static ArrayList<Enhancement> sharedTiles;

	public ArrayList<Unit>   actors    = new ArrayList<Unit>();
	public ArrayList<Weapon2> enemies  = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> bullets  = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> walls    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> items    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> doors    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> ropes    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> traps    = new ArrayList<Weapon2>();
	public ArrayList<Tower>   particles = new ArrayList<Tower>();

	public WorldState() {
		loaded       = false;
		// The field is static, so every new WorldState replaces the list seen through
		// WorldState.sharedTiles for all users. Code that kept the old list keeps the old object.
		sharedTiles  = new ArrayList<Enhancement>();
		// Runs last so money and gems match GameState at construction time. Later GameState
		// changes only show up after another loadConfig() call.
		loadConfig();
	}

	// Copies the current values from GameState.
	public final void loadConfig() {
		money.setValue( GameState.getMoney() );
		gems.setValue( GameState.getTotalGems() );
	}
}
