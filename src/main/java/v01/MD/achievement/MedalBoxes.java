/*
 * Static registry holding one MedalBoxSprite per medal, built in AchievementData.achievements
 * order so that each box's list position matches its medal's position there. refreshBox finds a
 * box by the medal's progress index. hasPendingReward reports whether any medal has finished set.
 */
package v01.MD.achievement;

import java.util.ArrayList;

import v01.MD.draw.DrawManager;

public final class MedalBoxes {
	private static ArrayList<MedalBoxSprite> boxes = new ArrayList<MedalBoxSprite>();
	
	public static void initBoxes() {
		AchievementData.loadMedals();
		MedalBoxes.boxes.clear();
		for (final Medal medal : AchievementData.achievements) {
			final MedalBoxSprite box = new MedalBoxSprite(DrawManager.mapLayer2, medal);
			box.reload();
			MedalBoxes.boxes.add(box);
		}
	}
	
	public static void refreshBoxes() {
		for (final MedalBoxSprite box : MedalBoxes.boxes) {
			box.medal.updateProgress();
		}
	}
	
	/**
	 * Indexes past the end of the list are ignored. In initBoxes each box reloads before it is
	 * added, so its own refresh is skipped here and reload sets the icon instead.
	 */
	public static void refreshBox(final int index) {
		if (MedalBoxes.boxes.size() > index) {
			MedalBoxes.boxes.get(index).refreshIcon();
		}
	}
	
	public static ArrayList<MedalBoxSprite> getBoxes() {
		return MedalBoxes.boxes;
	}
	
	public static boolean hasPendingReward() {
		for (final MedalBoxSprite box : MedalBoxes.boxes) {
			if (box.medal.finished) {
				return true;
			}
		}
		return false;
	}
}
