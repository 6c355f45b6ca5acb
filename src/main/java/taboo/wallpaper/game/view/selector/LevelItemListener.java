/*
 * Relays star-rating clicks to the owning level panel's listener, read at click time, and drops
 * them when none is set.
 */
package taboo.wallpaper.game.view.selector;

class LevelItemListener implements SelectorPanel.ItemClickListener {
	final LevelSelectorPanel owner;

	LevelItemListener(LevelSelectorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClicked(int index) {
		if (owner.listener != null) {
			owner.listener.onItemClicked(index);
		}
	}
}
