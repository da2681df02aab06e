/*
 * Builds a scrolling list of the rewards held in GameState.recordCounter.rewards. Each reward gets
 * one section with an amount label, a category label, an icon and a button. The button is wired to
 * PressHandler and ReleaseHandler, which time the tap and claim the reward. When the list is empty
 * at construction, a single message label is shown instead of sections.
 */
package v01.MD.reward;

import java.util.ArrayList;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.game.GameState;
import v01.MD.battle.button.DraggableButton;
import v01.MD.reward.RewardEntry.RewardCategory;
import v01.MD.reward.RewardEntry.RewardItemType;
import app.util.ShiftedSprite;
import app.util.Vector2;
import v01.MD.window.ScrollableMenu;

public final class RewardScreen extends ScrollableMenu {
	private BitmapLabel header;

	/**
	 * rowOffset is also used as the header font size, 35.
	 */
	public int rowOffset;

	private ArrayList<ScrollableMenu.Section> rowItems;

	public RewardScreen(final SpriteLayer renderer) {
		super(renderer);
		this.rowOffset = 35;
		this.rowItems = new ArrayList<ScrollableMenu.Section>();
		this.sectionMode = true;
		this.header = new BitmapLabel(this.renderer);
		this.header.depth = this.layer;
		this.header.fontSize = this.rowOffset;
		this.header.bold = true;
		this.attachEffect(this.header);
		this.header.setTextAndRefresh("報酬リスト");
		this.header.setScale(this.getWidth() - 40.0f);
		final float y = this.getHeight() - 70.0f;
		this.header.position.x = 50.0f;
		this.header.position.y = y;
		// The first argument works out to getHeight() - 70, the same value used for the header's
		// y.
		this.setLayout((int) this.getHeight() - 90 + 20, 20, (int) this.getWidth(), 110);
		this.rowHeight = 90;
		// The list is checked only here at construction; claiming rewards later does not switch
		// the screen to the empty message.
		if (GameState.recordCounter.rewards.size() <= 0) {
			this.addLabel("報酬はありません。", 0);
		} else {
			this.updateContentHeight();
		}
	}

	/**
	 * Rebuilds every section from the current rewards list. It first clears labels, icons and
	 * sections, so repeated calls do not stack duplicate rows. counter gives each section its
	 * index in list order.
	 */
	public final void updateContentHeight() {
		this.labels.clear();
		this.icons.clear();
		this.sections.clear();
		int counter = 0;
		for (final RewardEntry entry : GameState.recordCounter.rewards) {
			final ScrollableMenu.Section section = new ScrollableMenu.Section();
			// For example, a GOLD entry with amount 500 gets its type name followed by 500. This
			// label sits at offset 22 with size 24, above the smaller category label at -4.
			this.addSectionLabel(section, entry.typeName() + entry.amount.getValue(), counter, 22.0f, 24);
			String text;
			// The category is 1-based like itemType: 1 shows the daily text and 2 the survival
			// text.
			switch (RewardCategory.values()[entry.category - 1]) {
			case DAILY:
				text = "デイリーボーナス";
				break;
			case SURVIVAL:
				text = "サバイバル報酬";
				break;
			default:
				text = "報酬";
				break;
			}
			this.addSectionLabel(section, text, counter, -4.0f, 18);
			int drawableResource;
			// Chooses the icon by item type with the same 1-based lookup; any other constant shows
			// the gold icon.
			switch (RewardItemType.values()[entry.itemType - 1]) {
			case GEM:
				drawableResource = R.drawable.gem;
				break;
			case BLUE_GEM:
				drawableResource = R.drawable.blue_gem;
				break;
			case GOLD:
				drawableResource = R.drawable.gold;
				break;
			default:
				drawableResource = R.drawable.gold;
				break;
			}
			final ShiftedSprite icon = new ShiftedSprite(drawableResource, this.renderer, this.layer + 1);
			icon.centered = true;
			this.addSectionIcon(section, icon, counter);
			// Press and release handlers share this button instance and this entry, which is how
			// the press frame reaches the release check.
			final DraggableButton button = new DraggableButton(this.renderer, this.layer, new Vector2(),
					new Vector2());
			// ReleaseHandler counts a release as a tap only when it comes less than 5 frameCount
			// ticks after the press.
			button.touchTimeout = 5;
			button.setLeftLink(new PressHandler(this, entry, button));
			// Passes the section to the release handler, so a claim can mark this row stuck.
			button.rightLink = new ReleaseHandler(this, entry, section, button);
			if (button.rightLink != null) {
				button.rightLink.widget = button;
			}
			this.addSectionButton(section, button, counter);
			// Each section is completed in the same order: labels, icon, button, then fade, before
			// it is added at its index.
			this.applySectionFade(section);
			this.addSection(section, counter);
			++counter;
		}
	}

	@Override
	public final void onUpdate() {
		super.onUpdate();
	}
}
