/*
 * Moves a PageSelector forward one item when another item follows the current one and its cooldown
 * is at zero or below. It then records the index in GameState.stageIndex and runs onChange,
 * whether or not the move happened.
 */
package v01.MD.dungeon;

import app.core.GameState;
import v01.MD.input.ClickAction;

final class NextPageAction extends ClickAction {
    final PageSelector selector;
    final ClickAction onChange;

    NextPageAction(final PageSelector selector, final ClickAction onChange) {
        this.selector = selector;
        this.onChange = onChange;
    }

    @Override
    public final void perform() {
        if (this.selector.items.size() > this.selector.currentIndex + 1
                && this.selector.cooldown <= 0) {
            // The current label slides to the bottom slot and the next one to the centre. cooldown
            // is then set to ScrollingLabel.frames, which blocks another move while it stays
            // positive.
            this.selector.items.get(this.selector.currentIndex).slideToBottom();
            final PageSelector selector = this.selector;
            ++selector.currentIndex;
            this.selector.items.get(this.selector.currentIndex).slideToCenter();
            this.selector.cooldown = ScrollingLabel.frames;
            this.selector
                    .updateArrows(this.selector.currentIndex);
        }
        GameState.stageIndex = this.selector.currentIndex;
        this.onChange.perform();
    }
}
