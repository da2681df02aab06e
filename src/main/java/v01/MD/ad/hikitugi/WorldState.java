package v01.MD.ad.hikitugi;

import java.util.ArrayList;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import ui.fusion.Enhancement;
import app.util.CheckedEncryptedInt;
import app.util.EncryptedLong;
import app.tower.Tower;
import app.tower.Weapon2;

// Holds the game's object lists and the money/gem values copied from GameState.
public final class WorldState {

	public final EncryptedLong   physics = new EncryptedLong();
	public final CheckedEncryptedInt effects = new CheckedEncryptedInt();

	public boolean loaded;

	// Shared list, recreated by every new WorldState.
	public static ArrayList<Enhancement> enchants;

	public ArrayList<Unit>   units    = new ArrayList<Unit>();
	public ArrayList<Weapon2> weaponsTier0  = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier1  = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier2    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier3    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier4    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier5    = new ArrayList<Weapon2>();
	public ArrayList<Weapon2> weaponsTier6    = new ArrayList<Weapon2>();
	public ArrayList<Tower>   towers = new ArrayList<Tower>();

	public WorldState() {
		loaded       = false;
		// The field is static, so every new WorldState replaces the list seen through
		// WorldState.sharedTiles for all users. Code that kept the old list keeps the old object.
		enchants  = new ArrayList<Enhancement>();
		// Runs last so money and gems match GameState at construction time. Later GameState
		// changes only show up after another loadConfig() call.
		loadConfig();
	}

	// Copies the current values from GameState.
	public final void loadConfig() {
		physics.setValue( GameState.getMoney() );
		effects.setValue( GameState.getTotalGems() );
	}

	// Empties the carried-over lists; the copied money and gem values stay.
	public final void clear() {
		units.clear();
		weaponsTier0.clear();
		weaponsTier1.clear();
		weaponsTier2.clear();
		weaponsTier3.clear();
		weaponsTier4.clear();
		weaponsTier5.clear();
		weaponsTier6.clear();
		towers.clear();
	}
}
